/*
 * Shows the HTTP server settings as a list and writes them to the "pref" file when the user leaves
 * with the Back key. onCreate sets the layout, then init fixes the orientation, title and a
 * cancelled result, and setupView loads a ServerConfig from preferences and hands it, together
 * with this activity, to a ListAdapter. The list and the Back handler use that same ServerConfig
 * object, so Back saves whatever values it holds at that moment.
 */
package com.norritec.act_http_setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import app.listeners.ItemClickListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import app.dialogs.MessageDialog;

import httpsettings.ListAdapter;

public class Activity_http_setting extends MyLangCompat implements View.OnClickListener
{
    public Myapp app;
    public final Activity_http_setting activity = this;
    public ListView lv;
    public ListAdapter lvAdapter;
    public ServerConfig ftp_server;

    void init(Bundle savedInstanceState)
    {
        // A screen under 7 inches is locked to portrait. Otherwise the system chooses the
        // orientation.
        if (!(b0_2.screenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.setting));
        // Back never calls setResult below, so leaving that way returns this cancelled result to
        // the caller.
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();
    }

    void setupView()
    {
        lv = findViewById(R.id.lv);
        // Preferences are loaded before the adapter is built, so the adapter gets the object
        // already filled from stored values.
        ftp_server = new ServerConfig(activity);
        ftp_server.loadPreferences(activity);

        ListAdapter adapter = new ListAdapter(0);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.activity = activity;
        adapter.config = ftp_server;
        adapter.data = this;
        adapter.basePath = (Myapp) getApplication();
        lvAdapter = adapter;
        lv.setAdapter(lvAdapter);  //populate the ListView
        // Row taps go to ItemClickListener with this activity and selector 5; the other screens
        // use the same class with 6, 7 and 8.
        lv.setOnItemClickListener(new ItemClickListener(this,5));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only key-down is intercepted; the matching Back key-up and every other key fall through
        // to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                {
                    // save the server settings before leaving
                    // These keys must match the ones read by loadPreferences, or saved settings
                    // will not come back on the next visit.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("bSupportDelete", ftp_server.supportDelete);
                    editor.putBoolean("bSupportUpload", ftp_server.supportUpload);
                    editor.putInt("http_port", ftp_server.port);
                    editor.putBoolean("bEnableUserlogin", ftp_server.loginEnabled);
                    editor.putString("strUsername", ftp_server.username);
                    editor.putString("strPassword", ftp_server.password);
                    // commit writes synchronously, so the values are stored before finish closes
                    // the screen; returning true keeps the system's own Back handling from also
                    // running.
                    editor.commit();
                    finish();
                    return true;
                }
            }

        }
        return super.dispatchKeyEvent(event);
    }


    public final void showPurchaseDialog()
    {
        MessageDialog dialog = new MessageDialog();
        dialog.init(activity, this,
                getString(R.string.MESSAGE), getString(R.string.inapp_function), getString(R.string.OK), getString(R.string.inapp_purchase));
        dialog.show();

        // The listener is built from this activity and selector 28 and is assigned only after
        // show() has already been called.
        dialog.listener = new b_2(this,28);
    }


    @Override
    public void onClick(View view)
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The layout has to be in place before setupView, which looks up R.id.lv in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_setting);
        init(savedInstanceState);
        setupView();
    }
}
