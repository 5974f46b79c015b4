package language;

import android.content.Context;

import com.norritec.act_lang.LangPrefData;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row of the language list: its name, language code and region, and whether it is checked.
 */
public class LanguageEntry {
    public String name;
    public String code;
    public String region;
    public boolean checked;

    public LanguageEntry(String name, String code, String region) {
        this.name = name;
        this.code = code;
        this.region = region;
    }

    /**
     * The languages offered, "system default" first.
     */
    public static ArrayList<LanguageEntry> getLanguageList(Context context) {
        ArrayList<LanguageEntry> list = new ArrayList<>();
        list.add(new LanguageEntry(context.getString(R.string.system_default), "", ""));
        list.add(new LanguageEntry("English", "en", ""));
        return list;
    }

    /**
     * The chosen locale, or the system locale for "system default".
     */
    public static Locale resolveLocale(Context context, Myapp app) {
        int idx = new LangPrefData(context).langIdx;
        ArrayList<LanguageEntry> list = getLanguageList(context);
        if (idx <= 0 || idx >= list.size()) {
            return app.locale;
        }
        LanguageEntry entry = list.get(idx);
        return new Locale(entry.code, entry.region);
    }
}
