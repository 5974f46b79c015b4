/*
 * Lets the user pick the app's language from a checked list and applies it when Done is tapped.
 * init loads the layout and the LanguageEntry list. setupView shows that list, checks only the row
 * at the index saved in LangPrefData, and prepares a LocaleSaver that holds this activity and the
 * "pref" file. On Done, contribute_langdata turns the checked row back into an index. That index
 * is committed and resolved to a Locale, which becomes the default and is applied to this screen's
 * resources, and its language and region strings are stored before the screen closes.
 */
package com.norritec.act_lang;

import locale.LocaleSaver;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.listeners.ItemClickListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;
import java.util.Locale;

import about.AboutListAdapter;

import language.LanguageEntry;

public class Activity_lang extends MyLangCompat
{
    public final Activity_lang activity = this;
    public Myapp app;
    public LangPrefData langPrefData;
    public ArrayList<LanguageEntry> languages;
    public ListView lv;
    public AboutListAdapter lv_adapter;
    public LocaleSaver localeSaver;

    void init()
    {
        // Unlike the other screens, this one sets the layout inside init, so lv can be found right
        // after it.
        setContentView(R.layout.activity_lang);
		if (!(b0_2.screenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lv = findViewById(R.id.lv);
        app = (Myapp) getApplication();

        setTitle(getString(R.string.LANGUAGE));
        languages = LanguageEntry.getLanguageList(activity);
    }

    void setupView()
    {
        AboutListAdapter adapter = new AboutListAdapter(2);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.items = languages;
        lv_adapter = adapter;
        lv.setAdapter(lv_adapter);  //populate the ListView
        // Taps use selector 7, and the adapter holds the same languages list whose checked flags
        // contribute_langdata later reads.
        lv.setOnItemClickListener(new ItemClickListener(this, 7));

        langPrefData = new LangPrefData(activity);
        // langPrefData must exist before initLangList runs, since initLangList reads its langIdx.
        initLangList();                                 //initialize language setting

        // holds the activity and preferences used to apply the chosen locale
        localeSaver = new LocaleSaver(19, false);
        localeSaver.activity = activity;
        localeSaver.preferences = activity.getSharedPreferences("pref", MODE_PRIVATE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.menu_done:
            {
                contribute_langdata();

                SharedPreferences.Editor editor = activity.getSharedPreferences("pref", MODE_PRIVATE).edit();
                // The stored value is a position in languages, so it keeps its meaning only while
                // getLanguageList returns the entries in the same order.
                editor.putInt("PREF_LOCALE_new2", langPrefData.langIdx);
                editor.commit();
                Log.d("ziprecovery", "Activity_lang : menu_done : locale_idx = " + langPrefData.langIdx);

                // resolveLocale is called only after the new index has been committed.
                Locale locale= LanguageEntry.resolveLocale(activity,app);
                Log.d("ziprecovery", "menu_done: locale=" + locale.getLanguage() + "," + locale.getCountry());

                // apply the chosen locale and remember it
                String language = locale.getLanguage();
                String country = locale.getCountry();
                // Only the language and country are carried over, so any other parts of the
                // resolved locale are dropped.
                Locale newLocale = new Locale(language, country);
                Locale.setDefault(newLocale);
                // localeSaver.activity is this same activity, so the new locale is set on this
                // screen's resources.
                Resources resources = ((Activity_lang) localeSaver.activity).getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = newLocale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                SharedPreferences.Editor editor2 = ((SharedPreferences) localeSaver.preferences).edit();
                // The language and region strings are saved alongside the index that was committed
                // above.
                editor2.putString("lang", language);
                editor2.putString("region", country);
                editor2.commit();
                finish();
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }



    /**
     * Stores the index of the checked language in langPrefData
     */
    void contribute_langdata()
    {
        // If several rows are checked, the last one wins; if none is, the index stays 0, the first
        // language.
        int localeIdx = 0;
        for (int i = 0; i < languages.size(); i++)          //get locale idx
        {
            LanguageEntry entry = languages.get(i);
            if (entry.checked)
            {
                localeIdx = i;
            }
        }

        langPrefData.langIdx = localeIdx;
    }

    void initLangList()
    {
        // check only the saved language
        int locale_idx = langPrefData.langIdx;
        for (int i = 0; i < languages.size(); i++)
        {
            LanguageEntry item = languages.get(i);
            // With langIdx 2 and four entries, rows 0, 1 and 3 end up unchecked and row 2 checked.
            // An index outside the list leaves every row unchecked, and contribute_langdata would
            // then return 0.
            if (i!=locale_idx)
                item.checked = false;
            else
                item.checked = true;
            languages.set(i,item);
        }
        Log.d("ziprecovery", "onCreate: lang_idx=" + langPrefData.langIdx);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
        setupView();
    }

}
