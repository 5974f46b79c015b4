package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.httpfileserver.R;
import com.norritec.inapp.DemoData;

import java.util.ArrayList;

import language.LanguageEntry;

/**
 * The list adapter of the about screen (mode 0, AboutItem rows), the in-app screen (mode 1,
 * DemoData rows, checked when bought) and the language screen (mode 2, LanguageEntry rows, checked
 * when chosen). inflater and items are set before the list is drawn.
 */
public class AboutListAdapter extends BaseAdapter {
    public final int mode;
    public LayoutInflater inflater;
    public ArrayList items;

    public AboutListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_about, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        Object item = items.get(position);
        checkBox.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        if (mode == 0) {
            title.setText(((AboutItem) item).title);
        } else if (mode == 1) {
            DemoData data = (DemoData) item;
            title.setText(data.title);
            checkBox.setChecked(data.iapData.purchased);
        } else {
            LanguageEntry entry = (LanguageEntry) item;
            title.setText(entry.name);
            checkBox.setChecked(entry.checked);
        }
        return convertView;
    }
}
