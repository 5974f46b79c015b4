/*
 * Shows app preferences in a list backed by a PreferenceData object and saves two of its values
 * when Done is tapped. onCreate sets the layout, init fixes the orientation, title and a cancelled
 * result, and setupView builds PreferenceData and gives it to a PreferenceAdapter, with taps going
 * to ItemClickListener with selector 8. Done writes the locale index and the dark theme index to
 * the "pref" file and returns RESULT_OK, so a caller can tell a save from leaving by Back, which
 * keeps RESULT_CANCELED.
 */
package com.norritec.act_preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.listeners.ItemClickListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import preferences.PreferenceAdapter;

public class Activity_preferences extends MyLangCompat
{
    public final Activity_preferences activity = this;
    public ListView lv;
    public PreferenceAdapter lv_adapter;
    public PreferenceData prefData;                       // contains preference data
    public Myapp app;

    void init(Bundle savedInstanceState)
    {
        if (!(b0_2.screenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.preference));
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();
    }

    void setupView()
    {
        lv = findViewById(R.id.lv);
        //populate data to prefData
        prefData = new PreferenceData(activity);

        PreferenceAdapter adapter = new PreferenceAdapter(1);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.context = activity;
        adapter.data = prefData;
        lv_adapter = adapter;
        lv.setAdapter(lv_adapter);  //populate the ListView
        lv.setOnItemClickListener(new ItemClickListener(this, 8));
        setTitle(getString(R.string.preference));
    }

    public void OnCheckBox_Click(View v)
    {
        CheckBox ck = (CheckBox) v;
        int idx = (Integer) v.getTag();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.menu_done:
            {
                SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                // The locale index is stored under "PREF_LOCALE_NEW", a different key from the one
                // the language screen writes.
                editor.putInt("PREF_LOCALE_NEW", prefData.localeIdx);
                editor.putInt("dark_theme_idx", prefData.darkThemeIdx);
                // commit writes synchronously before setResult and finish, so a caller that reads
                // preferences after RESULT_OK sees the new values.
                editor.commit();
                setResult(RESULT_OK);
                finish();
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
            // Only request code 1000 is handled, and it restarts the screen whatever the
            // resultCode is.
            case 1000:
            {
                // restart to show the changed settings
                finish();
                // Starting the same intent again rebuilds this screen with a new PreferenceData
                // and a new adapter.
                startActivity(getIntent());
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        init(savedInstanceState);
        setupView();
    }
}
