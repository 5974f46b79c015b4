package com.norritec.act_preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences kept in "pref": the locale index and the dark theme setting (0 off, 1 on).
 */
public class PreferenceData {
    public int localeIdx;
    public int darkThemeIdx;

    public PreferenceData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        localeIdx = pref.getInt("PREF_LOCALE_NEW", 0);
        darkThemeIdx = pref.getInt("dark_theme_idx", 0);
    }
}
