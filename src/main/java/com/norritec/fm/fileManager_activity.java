/*
 * Builds the rows for one folder when the screen opens. It lists the folder's children into
 * entries, sorts them and redraws the adapter, which shares that same list. A folder tap starts
 * another copy of this screen with the child's path, so each level keeps its own list. A folder
 * that can't be listed gets a message and an empty list.
 */
package com.norritec.fm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_http_ftp.SortComparator;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import app.utils.AppUtils;
import fileitems.FileEntry;
import httpsettings.ListAdapter;
import imaging.ThumbnailLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists one folder, given as the "path" extra or else the share folder: folders first, then files,
 * each by name. A tap on a folder opens it in a new screen, so Back goes up again.
 */
public class fileManager_activity extends MyLangCompat implements AdapterView.OnItemClickListener {
    public String path;
    public final ArrayList<FileEntry> entries = new ArrayList<>();
    public ListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm);
        path = getIntent().getStringExtra("path");
        // Without a "path" extra, the screen starts at the share folder.
        if (path == null) path = ((Myapp) getApplication()).getSharePath();
        // The title is the last part of the path, so "/storage/share/docs" shows "docs".
        setTitle(new File(path).getName());

        adapter = new ListAdapter(1);
        adapter.inflater = LayoutInflater.from(this);
        adapter.activity = this;
        // The adapter shares this list, so the sort and notify below show up without handing the
        // adapter a new list.
        adapter.data = entries;
        adapter.basePath = path;
        adapter.config = new ThumbnailLoader(this);
        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // listFiles gives null when the path is not a folder or can't be read.
        File[] files = new File(path).listFiles();
        if (files == null) {
            AppUtils.showMessageDialog(this, getString(R.string.MESSAGE), getString(R.string.fm_cannot_open) + "\n" + path, 0);
            // Returning here leaves entries empty, so the list shows no rows under the message.
            return;
        }
        for (File f : files) {
            FileEntry entry = new FileEntry();
            entry.name = f.getName();
            entry.isDirectory = f.isDirectory();
            entry.lastModified = f.lastModified();
            entry.size = f.length();
            // list() gives null for a plain file, so files get an item count of 0.
            String[] items = f.list();
            entry.itemCount = items == null ? 0 : items.length;
            entries.add(entry);
        }
        // Mode 5: folders first, then by name ignoring case.
        Collections.sort(entries, new SortComparator(5));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry entry = (FileEntry) adapter.getItem(position);
        if (entry != null && entry.isDirectory) {
            // The child path is the current path plus "/" and the name, so "/share" and "docs"
            // give "/share/docs".
            startActivity(new Intent(this, fileManager_activity.class).putExtra("path", path + "/" + entry.name));
        }
    }
}
