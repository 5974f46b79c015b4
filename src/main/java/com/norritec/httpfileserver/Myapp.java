/*
 * Application object holding the system locale, the encoded key list, a pro-unlock flag and a
 * time-seeded Random. onCreate records the first configured locale, builds PreferenceData and
 * makes sure the share folder under internal storage exists.
 */
package com.norritec.httpfileserver;

import android.app.Application;
import android.util.Log;

import app.text.Strings;

import com.norritec.act_preference.PreferenceData;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class Myapp extends Application
{
    public Random random;

    /**
     * System locale
     */
    public Locale locale;

    /**
     * Read by Activity_main.onCreate, which builds one purchasable item per entry.
     */
    public final String encodedKeys[]= {
            "596z8CfiPCI840hdK9C0z7l972CQnZ",
    };

    public boolean proUnlocked;

    public final Myapp app = this;

    public final Myapp appContext = this;

    public Myapp()
    {
        new ArrayList<>();
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        app.getResources().getConfiguration().getLocales();
        // Index 0 is the user's top-priority locale.
        locale = app.getResources().getConfiguration().getLocales().get(0);

        Log.d("ziprecovery", "Myapp :  system locale : " + locale.getLanguage() + " , " + locale.getCountry());

        //Read preferences
        PreferenceData pref = new PreferenceData(app);
        //init get share app folder

        String sharefolder = getSharePath();
        File shareDir = new File(sharefolder);
        // A failed mkdirs is ignored; only success is logged.
        if (shareDir.exists() ==false)
        {
            if (shareDir.mkdirs() )
            {
                Log.v("CSDCard", "Create a folder " + sharefolder);
            }
        }

        random = new Random(System.currentTimeMillis());
    }

    public final String getSharePath() {
        StringBuilder sb = new StringBuilder();
        File file = app.getFilesDir();
        // A files dir of /x/files gives /x/files/share; a null files dir gives just /share.
        return Strings.concat(sb, file == null ? "" : file.getAbsolutePath(), "/share");
    }



    /**
     * Only the first item's purchased flag can set proUnlocked, and nothing here ever sets it back
     * to false.
     */
    public final void updateProStatus(ArrayList purchases) {
        for (int i = 0; i < purchases.size(); i++) {
            IAPData demoData = ((DemoData)purchases.get(i)).iapData;
            if (demoData.purchased && i==0) {
                proUnlocked = true;
            }
        }
    }

}
