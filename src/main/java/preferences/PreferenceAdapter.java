/*
 * Feeds a two-row preference list from one row layout. Each row shows either a value text or a
 * checkbox. The language row reads the stored index on each draw and maps it through the language
 * list, and the theme row reads darkThemeIdx from data. inflater, context and data must be set
 * before the first getView.
 */
package preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.act_lang.LangPrefData;
import com.norritec.act_preference.PreferenceData;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;

import language.LanguageEntry;

/**
 * The preference rows: 0 the language (shows the chosen one), 1 the dark theme (checked when on).
 */
public class PreferenceAdapter extends BaseAdapter {
    public final int mode;
    public LayoutInflater inflater;
    public Context context;
    public PreferenceData data;

    public PreferenceAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // The count is fixed, so positions are only ever 0 or 1.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, as there is no backing list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_preference, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        TextView value = convertView.findViewById(R.id.tv_value);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        // The checkbox carries its row position as its tag.
        checkBox.setTag(position);
        if (position == 0) {
            title.setText(context.getString(R.string.LANGUAGE));
            ArrayList<LanguageEntry> languages = LanguageEntry.getLanguageList(context);
            int idx = new LangPrefData(context).langIdx;
            // An index outside the list falls back to row 0. For example, a stored 5 with two
            // languages shows "system default".
            value.setText(languages.get(idx >= 0 && idx < languages.size() ? idx : 0).name);
            value.setVisibility(View.VISIBLE);
            // A recycled view may come from the other row, so each branch sets the visibility of
            // both the value text and the checkbox.
            checkBox.setVisibility(View.GONE);
        } else {
            title.setText(context.getString(R.string.dark_theme));
            value.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // Only 1 counts as on, so 0 or any other stored value leaves the box unchecked.
            checkBox.setChecked(data.darkThemeIdx == 1);
        }
        return convertView;
    }
}
