package com.norritec.act_lang;

import android.content.Context;

/**
 * The chosen language's index in the language list, read from "pref" (0 = system default).
 */
public class LangPrefData {
    public int langIdx;

    public LangPrefData(Context context) {
        langIdx = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("PREF_LOCALE_new2", 0);
    }
}
