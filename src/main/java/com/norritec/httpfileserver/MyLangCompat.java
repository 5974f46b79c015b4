/*
 * Base activity whose onCreate applies a locale from LanguageEntry.resolveLocale: it becomes the
 * JVM default and the resources' configuration, and its language and country are saved as lang and
 * region in the pref preferences.
 */
package com.norritec.httpfileserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import language.LanguageEntry;

public class MyLangCompat extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Locale locale = LanguageEntry.resolveLocale(this, (Myapp)getApplication());
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // update language and country.
        Locale mLocale = new Locale(lang, country);
        Locale.setDefault(mLocale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = mLocale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        SharedPreferences.Editor editor= pref.edit();
        editor.putString("lang",lang);
        editor.putString("region",country);
        // commit writes synchronously, so the values are stored before onCreate returns.
        editor.commit();
    }

}
