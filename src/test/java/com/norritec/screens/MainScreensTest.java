/*
 * Drives the real activities under Robolectric and checks their effects on the database, the
 * "pref" shared preferences, the default locale and the intents they start. List rows are tapped
 * through their adapters, and menu actions are sent as RoboMenuItem objects. faqPageFor stores a
 * language index and sets the app locale before opening the FAQ at a fixed entry, so one helper
 * checks which language's page is chosen for each combination.
 */
package com.norritec.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.act_lang.Activity_lang;
import com.norritec.act_preference.Activity_preferences;
import com.norritec.common.Activity_webview;
import com.norritec.httpfileserver.Activity_main;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import database.DatabaseHelper;
import language.LanguageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.util.Locale;

/** Main screen, preferences, language, about and FAQ, driven through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private final Myapp app = (Myapp) RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens write, so a value committed there is visible to the
     * assertions.
     */
    private final SharedPreferences pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);

    /**
     * Passes a real row view and uses the position as both position and id, so a listener reading
     * any of the three gets matching values.
     */
    private static void tap(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void mainScreenCreatesTablesAndAnonymousUser() {
        // Only creating the screen is needed; the tables and the user row are made as a side
        // effect.
        Robolectric.buildActivity(Activity_main.class).setup();
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        for (String table : new String[]{"build", "httplog"}) {
            // Each query throws if its table is missing, so this checks that the table exists
            // without caring about its rows.
            db.rawQuery("SELECT * FROM " + table, null).close();
        }
        Cursor c = db.rawQuery("SELECT NAME, PWD FROM user", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("anonymous", c.getString(0));
        c.close();
    }

    @Test
    public void preferencesDoneSavesDarkTheme() {
        Activity_preferences screen = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        // Row 1 is expected to be stored as dark_theme_idx 1 when Done is selected.
        tap(screen.lv, 1);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // With a default of 0, this passes only if 1 was actually written.
        assertEquals(1, pref.getInt("dark_theme_idx", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void preferencesLanguageRowOpensLanguageScreen() {
        Activity_preferences screen = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        tap(screen.lv, 0);
        assertEquals(Activity_lang.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChoiceChangesLocale() {
        // With no stored language choice, resolveLocale returns the app's locale as the system
        // default.
        app.locale = Locale.GERMANY;
        assertEquals(Locale.GERMANY, LanguageEntry.resolveLocale(app, app));  // system default
        Activity_lang screen = Robolectric.buildActivity(Activity_lang.class).setup().get();
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        // requiresActionButton is true only when the item is always shown on the action bar.
        assertTrue(((MenuItemImpl) menu.findItem(R.id.menu_done)).requiresActionButton());  // Done on the bar
        // The tap moves the check from row 0 to row 1 but stores nothing yet; the check just below
        // still reads 0.
        tap(screen.lv, 1);
        assertTrue(screen.languages.get(1).checked);
        assertFalse(screen.languages.get(0).checked);
        assertEquals(0, pref.getInt("PREF_LOCALE_new2", 0));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // Done stores index 1 and the language code "en".
        assertEquals(1, pref.getInt("PREF_LOCALE_new2", 0));
        assertEquals("en", pref.getString("lang", null));
        // Setting the default to German first shows that starting Activity_main applies the stored
        // "en".
        Locale.setDefault(Locale.GERMANY);
        Robolectric.buildActivity(Activity_main.class).setup();
        assertEquals("en", Locale.getDefault().getLanguage());
    }

    @Test
    public void aboutRateStartsStoreIntent() {
        Activity_about_main screen = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        // Row 2 opens the store page for this package with ACTION_VIEW; row 5 starts
        // Activity_inapp by class name.
        tap(screen.listView, 2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), intent.getDataString());
        tap(screen.listView, 5);
        assertEquals("com.norritec.act_inapp.Activity_inapp", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqTapOpensWebViewWithAsset() throws Exception {
        Activity_faq_ex screen = Robolectric.buildActivity(Activity_faq_ex.class).setup().get();
        // Row 1 sends the English page's asset path in the "html" extra.
        tap(screen.faqList, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        String html = intent.getStringExtra("html");
        assertEquals("faq/fail_to_connect/faq_fail_to_connect_en.htm", html);
        // open throws if the asset is missing, and read must return a byte above zero.
        try (InputStream in = app.getAssets().open(html)) {
            assertTrue(in.read() > 0);
        }
        // The same intent makes the web view load the asset's URL and take the FAQ string as its
        // title.
        Activity_webview web = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
        assertEquals("file:///android_asset/" + html, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.faq), web.getTitle().toString());
    }

    /**
     * Commits the language index synchronously so the screen reads it on create. Opening at entry
     * 2 makes the screen start the page and finish at once, and the page path comes back from the
     * intent it started.
     */
    private String faqPageFor(int langIdx, Locale system) {
        pref.edit().putInt("PREF_LOCALE_new2", langIdx).commit();
        app.locale = system;
        Intent start = new Intent(app, Activity_faq_ex.class).putExtra("FAQ_SPECIFY_POS", 2);
        Activity_faq_ex screen = Robolectric.buildActivity(Activity_faq_ex.class, start).setup().get();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getStringExtra("html");
    }

    @Test
    public void faqPostfixForChosenLanguageAndSystemDefault() {
        // Index 1 (English, as chosen above) wins over a French system. Index 0 follows the
        // system, so UK gives English, and Japanese, which the list lacks, also gives English.
        assertEquals("faq/restore_inapp/faq_restore_inapp_en.htm", faqPageFor(1, Locale.FRANCE));
        assertEquals("faq/restore_inapp/faq_restore_inapp_en.htm", faqPageFor(0, Locale.UK));
        // a system language the list does not offer falls back to English
        assertEquals("faq/restore_inapp/faq_restore_inapp_en.htm", faqPageFor(0, Locale.JAPAN));
    }
}
