/*
 * Draws each FaqItem's title into a row inflated from the layout passed to the constructor. A
 * recycled row is reused when one is offered.
 */
package faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norritec.httpfileserver.R;

import java.util.ArrayList;

/**
 * The FAQ questions, one listadapter_faq row each.
 */
public class FaqAdapter extends ArrayAdapter<FaqItem> {
    public final int resource;
    public ArrayList<FaqItem> items;
    /**
     * Must be set before the first getView, since new rows are inflated through it.
     */
    public LayoutInflater inflater;

    public FaqAdapter(Context context, int resource, ArrayList<FaqItem> items) {
        super(context, resource, items);
        this.resource = resource;
        // Kept as the same list given to the superclass, so getView and the count read the same
        // items.
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows an old title, and the next line overwrites it.
        View v = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        ((TextView) v.findViewById(R.id.tv_title)).setText(items.get(position).title);
        return v;
    }
}
