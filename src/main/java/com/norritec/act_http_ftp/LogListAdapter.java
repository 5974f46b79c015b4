/*
 * Binds ServerLog entries to rows showing time of day, client and message, recycling rows through
 * a LogViewHolder kept in the view tag. The context, items and inflater fields are read directly
 * by getCount and getView, so the owner must assign them before the list is drawn.
 */
package com.norritec.act_http_ftp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.norritec.httpfileserver.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the server log. Count and rows come from items, not from the list passed to the
 * constructor.
 */
public final class LogListAdapter extends ArrayAdapter<ServerLog> {
    public Context context;
    public ArrayList<ServerLog> items;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;
        if (convertView == null) {
            // Inflated only when no row can be recycled; the holder in the tag serves every later
            // bind of this view.
            convertView = inflater.inflate(R.layout.listadapter_http_log, null);
            holder = new LogViewHolder();
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.ipView = convertView.findViewById(R.id.tv_ip);
            holder.infoView = convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (LogViewHolder) convertView.getTag();
        }

        ServerLog log = items.get(position);
        // Shows only hours, minutes and seconds, so entries from different days look alike.
        holder.dateView.setText(new SimpleDateFormat("HH:mm:ss").format(log.date));
        holder.ipView.setText(log.client);
        holder.infoView.setText(log.message);

        // alternate row colours
        int id = position % 2 == 0 ? R.color.log_command : R.color.log_response;
        // Even positions use log_command and odd ones log_response, e.g. position 3 is odd and
        // gets log_response. Colour depends on row position, not log content, and is set on every
        // bind so recycled rows are recoloured.
        int color = ContextCompat.getColor(context, id);
        holder.dateView.setTextColor(color);
        holder.ipView.setTextColor(color);
        holder.infoView.setTextColor(color);
        return convertView;
    }

    public LogListAdapter(Context context, int resourceId, List<ServerLog> object) {
        super(context, resourceId, object);
    }
}
