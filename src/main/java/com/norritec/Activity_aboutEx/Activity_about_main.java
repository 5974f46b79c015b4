/*
 * Builds an information screen. onCreate shows the installed version name, fills a six-row list,
 * and hands list taps and a long press on the version text to helper listeners. OnBtnSupport_Click
 * writes a support mail whose subject names the app, its version and the device. Both methods read
 * the version name from the package manager in the same way, and both fall back to an empty string
 * when that lookup fails.
 */
package com.norritec.Activity_aboutEx;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.f_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ItemClickListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;

import about.AboutItem;
import about.AboutListAdapter;
import about.AboutLongClickListener;

public class Activity_about_main extends MyLangCompat implements View.OnClickListener {

    /**
     * Always the same object as this; onCreate and OnBtnSupport_Click use it as the Context for
     * package and string lookups.
     */
    public final Activity_about_main activity = this;
    public TextView versionText;
    public ListView listView;
    /**
     * The adapter gets this list by reference, so the field and the adapter share one list.
     */
    public final ArrayList<AboutItem> items = new ArrayList<>();


    public void OnBtnSupport_Click(View v) {
        String subject = "";
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String version = Build.VERSION.RELEASE;
        String appname = "";
        String appver = "";

        try {
            // If the lookup throws, appver stays empty and the subject has a double space after
            // the app name.
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appver = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        appname = activity.getString(R.string.app_name);
        // Example: app name App, version 2.1, maker Acme, model X1 on Android 13 gives App 2.1
        // (Acme_X1, V13).
        subject = appname + " " + appver + " (" + manufacturer + "_" + model + ", V" + version + ")";

        // The mail has one fixed recipient and an empty body; only the subject carries the device
        // details.
        f_2.sendMail(activity, new String[]{"dev@example.com"}, subject, "");
    }

    /**
     * Declared for View.OnClickListener but empty, so any view that uses this activity as its
     * click listener gets no response.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final Activity_about_main activity = this.activity;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_main);
        // Only a screen under 7 inches is locked to portrait; otherwise rotation is left free.
        boolean is_tablet = b0_2.screenSizeInches(this) >= 7.0;
        if (!is_tablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        versionText = findViewById(R.id.tv_appver);
        listView = findViewById(R.id.lv);

        this.setTitle(getString(R.string.information));


        String version = "";
        try {
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        // Shows v and a space before the version name, or only that prefix if the lookup failed.
        versionText.setText("v " + version);

        /* build the list */
        items.clear();
        // The list is cleared first, so it always holds exactly these six rows in this order, and
        // the position a tap reports follows this order.
        items.add(new AboutItem(getString(R.string.Features)));
        items.add(new AboutItem(getString(R.string.tell_a_friend)));
        items.add(new AboutItem(this.getString(R.string.rate_us)));
        items.add(new AboutItem(this.getString(R.string.MORE_APP_FROM_DEVELOPER)));
        items.add(new AboutItem(this.getString(R.string.credit)));
        items.add(new AboutItem(this.getString(R.string.inapp_purchase)));

        AboutListAdapter adapter = new AboutListAdapter(0);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.items = items;

        listView.setAdapter(adapter);
        // Taps go to an ItemClickListener in mode 3 and the version-text long press goes to
        // AboutLongClickListener; both get this activity.
        listView.setOnItemClickListener(new ItemClickListener(this, 3));
        versionText.setOnLongClickListener(new AboutLongClickListener(this));
    }
}
