/*
 * Lists every row of the user table and lets the user add, edit, delete or toggle them. onCreate
 * builds the adapter over userList and then calls reloadUsers, which refills that list from the
 * database and redraws the rows. A tap on the add button opens the edit dialog, and a tap on a row
 * opens an edit-or-delete choice. Both dialogs report back through callback objects built with
 * this activity.
 */
package com.norritec.act_user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.R;

import app.dialogs.MessageDialog;
import app.user.UserActionListener;
import app.user.UserEditDialog;
import app.user.UserInfo;
import app.user.UserListAdapter;
import app.user.UserMainCallbacks;
import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * The users of the user table. The add button opens the edit dialog for a new user; a tap on a
 * row asks whether to edit or delete it; the row's icon switches the user on or off.
 */
public class Activity_user_main extends MyLangCompat implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final Activity_user_main context = this;
    /**
     * Holds UserInfo objects in table id order, and a row's list position equals its index here.
     */
    public final ArrayList userList = new ArrayList();
    public UserListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);
        setTitle(getString(R.string.users));
        // The adapter must exist before reloadUsers runs, because reloadUsers ends by calling
        // adapter.notifyDataSetChanged.
        adapter = new UserListAdapter(this, R.layout.listadapter_user_main, userList);
        // The adapter toggles the same objects that userList holds.
        adapter.users = userList;
        adapter.inflater = LayoutInflater.from(this);
        adapter.activity = this;
        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        reloadUsers();
    }

    public final void reloadUsers() {
        userList.clear();
        // Each reload opens a new helper and database and closes both at the end.
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The column order here fixes the indexes 0 to 4 that the reads below use.
        Cursor c = db.rawQuery("SELECT id, NAME, PWD, ENABLE, BUILTIN FROM user ORDER BY id", null);
        while (c.moveToNext()) {
            UserInfo u = new UserInfo();
            u.id = c.getLong(0);
            u.name = c.getString(1);
            u.password = c.getString(2);
            // Any nonzero ENABLE or BUILTIN value counts as true, so 1 and 2 both mean on.
            u.enabled = c.getInt(3) != 0;
            u.readOnly = c.getInt(4) != 0;
            userList.add(u);
        }
        c.close();
        db.close();
        helper.close();
        // Without this call the list would keep drawing the rows it had before the clear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        UserEditDialog dialog = new UserEditDialog();
        // A fresh, empty UserInfo is what marks this dialog as adding a new user.
        dialog.setup(context, this, getString(R.string.add), getString(R.string.OK), getString(R.string.CANCEL), new UserInfo());
        dialog.show();
        dialog.resultListener = new UserMainCallbacks(this, dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userList directly, so it holds only while the list and the adapter
        // hold the same rows.
        UserInfo info = (UserInfo) userList.get(position);
        MessageDialog dialog = new MessageDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), info.name, getString(R.string.edit), getString(R.string.delete));
        dialog.show();
        dialog.listener = new UserActionListener(this, position, 0);
    }
}
