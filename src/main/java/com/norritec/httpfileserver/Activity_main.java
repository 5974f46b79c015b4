/*
 * Runs the main screen: onCreate wires five buttons to onClick, creates and seeds the user, build
 * and httplog tables, and fills demoItems from the app's encoded keys. Each onResume connects a
 * fresh billing client, whose purchase updates arrive in onPurchasesUpdated and are matched
 * against demoItems. The go and HTTP/FTP buttons start the notification-permission flow: on API
 * 33+ notificationState becomes 500, and an existing grant or a later one seen in
 * onRequestPermissionsResult leads to sendDaysRemaining, which fills trialStatus and posts it to
 * notifyHandler.
 */
package com.norritec.httpfileserver;

import app.handlers.ActivityHandler;
import app.handlers.BillingCallback;
import app.user.UserInfo;
import app.utils.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import billing.BillingClientParams;

import common.CommonUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.act_preference.Activity_preferences;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import trial.TrialInfo;

import app.dialogs.MessageDialog;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Activity_main extends MyLangCompat implements View.OnClickListener, PurchasesUpdatedListener {

    public Myapp app;
    public final Activity_main activity = this;
    public ImageButton prefButton;
    public ImageButton infoButton;
    public ImageButton goButton;   //startbutton
    public Button httpFtpButton;
    public Button httpFtpSettingButton;
    public c_2 billingClient;
    /**
     * One item per entry of Myapp.encodedKeys, filled once in onCreate and read by
     * onPurchasesUpdated.
     */
    public final ArrayList<DemoData> demoItems = new ArrayList();
    /**
     * Must lie within demoItems' bounds for onPurchasesUpdated to act on a purchase.
     */
    public final int selectedIndex = -1;
    public ArrayList pendingItems;
    public AbstractCollection abstractItems;
    public TrialInfo trialStatus;
    public ActivityHandler notifyHandler;
    public ActivityHandler mainHandler;
    /**
     * Stays 0 until requestNotificationPermission runs on API 33+ and sets 500;
     * onRequestPermissionsResult only continues to sendDaysRemaining when it reads 500.
     */
    public int notificationState = 0;

    @Override
    public final void onResume() {
        // A new c_2 is built on every resume with this activity as purchases-updated listener,
        // then given a BillingCallback with code 1 through e; the earlier client reference is
        // simply replaced.
        super.onResume();
        BillingClientParams builder = new BillingClientParams(5);
        billingClient = new c_2(builder, this, this);
        billingClient.e(new BillingCallback(this, 1));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Returns early unless the result's b is 0 and a purchase list came back.
        if (billingResult.b != 0 || list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            Purchase purchaseLocal = (Purchase) list.get(i);
            ArrayList arrayList = purchaseLocal.a();
            // Purchases with an empty a() list are skipped; only the first element is compared
            // with an item's sku.
            if (arrayList.size() == 0)
                continue;
            String str = (String) arrayList.get(0);
            if (selectedIndex >= 0 && selectedIndex < demoItems.size()) {
                DemoData demoData = demoItems.get(selectedIndex);
                String sku_unlock = demoData.iapData.sku;
                if (sku_unlock.equals(str)) {
                    JSONObject jsonObject = purchaseLocal.c;
                    // purchaseState 4 skips the purchase; a missing field defaults to 1, which
                    // does not skip.
                    if (jsonObject.optInt("purchaseState", 1) == 4)
                        continue;
                    // A missing acknowledged field counts as true, so only an explicit false
                    // reaches the acknowledge call.
                    if (!jsonObject.optBoolean("acknowledged", true)) {
                        // Takes the token key, falling back to purchaseToken when token is absent.
                        String str1 = jsonObject.optString("token",
                                jsonObject.optString("purchaseToken"));
                        if (str1 == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // The token goes into field b of a new a_2, passed with a BillingCallback
                        // of code 4 to the client's a.
                        a_2 params = new com.android.billingclient.api.a_2(0);
                        params.b = str1;
                        c_2 billingClient = this.billingClient;
                        BillingCallback callback = new BillingCallback(this, 4);
                        billingClient.a(params, callback);
                    }
                }
            }
        }
    }

    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that the flow goes
        // straight to sendDaysRemaining.
        if (Build.VERSION.SDK_INT >= 33) {
            // Set before the check so a grant delivered later through onRequestPermissionsResult
            // still reaches sendDaysRemaining.
            notificationState = 500;
            if (checkCallingOrSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            {
                Log.d("ziprecovery", "notification_handler_granted: ");
                if (notificationState == 500) {
                    sendDaysRemaining();
                }
            } else {
                // Without the permission only an explanatory one-button dialog is shown; what
                // follows is left to its listener, a BillingCallback with code 6.
                MessageDialog dialog = new MessageDialog();
                dialog.initOneButton(activity, this, getString(R.string.app_name),getString(R.string.reason_notification_permssion), getString(R.string.OK));
                dialog.show();
                dialog.listener = new BillingCallback(this, 6);
            }
        } else {
            sendDaysRemaining();
        }
    }

    public final void sendDaysRemaining() {
        // A new ActivityHandler with code 1 receives the finished TrialInfo as msg.obj.
        notifyHandler = new ActivityHandler(this, 1);
        Context ctx = activity;
        new Random(System.currentTimeMillis());
        CommonUtil.check("271==BfgWIk");
        TrialInfo trial = new TrialInfo();
        trial.message = "";
        trial.days = 0;
        trial.random = new Random(System.currentTimeMillis());
        // now is a 14-digit yyyyMMddHHmmss string, so comparing it as text with a string of the
        // same layout orders the two by time.
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
        // days are counted from now to the decoded end date
        if (b0_2.e("481=IEQeBHUxIhNcMURgBnU972CQnZ").compareTo(now) > 0) {
            // The two branches differ only in which string resource becomes the message; days is
            // computed identically.
            String text = ctx.getString(R.string.AXCD287);
            long nowMillis = CommonUtil.parseDate(now);
            long endMillis = CommonUtil.parseDate(b0_2.e("481=IEQeBHUxIhNcMURgBnU972CQnZ"));
            trial.message = text;
            // Whole days by truncating division by 86400000 ms: 36 hours ahead gives 1, 36 hours
            // past gives -1, so the count turns negative once the end has passed.
            trial.days = (int) ((endMillis - nowMillis) / 86400000L);
        } else {
            String text = ctx.getString(R.string.tu757);
            long nowMillis = CommonUtil.parseDate(now);
            long endMillis = CommonUtil.parseDate(b0_2.e("481=IEQeBHUxIhNcMURgBnU972CQnZ"));
            trial.message = text;
            trial.days = (int) ((endMillis - nowMillis) / 86400000L);
        }
        trialStatus = trial;
        Message msg = new Message();
        // The first three characters of the e result are dropped before parsing, with 0 passed to
        // parseIntOrDefault; a result shorter than three characters makes substring throw.
        msg.arg1 = AppUtils.parseIntOrDefault(0, b0_2.e("458==YQbIXRPRAB883BRoY").substring(3));
        msg.obj = trialStatus;
        // The handler gets arg1 and obj after a 5 ms delay.
        notifyHandler.sendMessageDelayed(msg, 5L);
    }

    @Override
    public void onClick(View v) {
        // Independent if checks, not else-if; goButton and httpFtpButton lead to the same
        // permission flow, the other three open activities.
        if (v == prefButton) {
            Intent it = new Intent(activity, Activity_preferences.class);
            startActivity(it);
        }
        if (v == infoButton) {
            Intent it = new Intent(activity, Activity_about_main.class);
            startActivity(it);
        }
        if (v== goButton)
            requestNotificationPermission();
        if (v == httpFtpButton)
        {
            requestNotificationPermission();
        }
        if (v == httpFtpSettingButton)
        {
            Intent intent = new Intent(activity, Activity_http_setting.class);
            startActivity(intent);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("ziprecovery", "Activity_main : onCreate: ");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Screens under 7.0 as reported by screenSizeInches are locked to portrait; larger ones
        // may rotate.
        boolean is7 = b0_2.screenSizeInches(this) >= 7.0;
        if (!is7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp)getApplication();
        setResult(RESULT_CANCELED);
        prefButton = findViewById(R.id.ibtn_pref);
        prefButton.setOnClickListener(this);

        infoButton = findViewById(R.id.ibtn_info);
        infoButton.setOnClickListener(this);
        goButton = findViewById(R.id.ibtn_go);
        goButton.setOnClickListener(this);
        httpFtpButton = findViewById(R.id.btn_http_ftp);
        httpFtpButton.setOnClickListener(this);
        httpFtpSettingButton = findViewById(R.id.btn_http_ftp_setting);
        httpFtpSettingButton.setOnClickListener(this);
        // The HTTP/FTP button gets its listener but starts hidden.
        httpFtpButton.setVisibility(View.INVISIBLE);
        setTitle(getString(R.string.app_name));

        //create db table

        Activity_main ex = activity;
        // Each table gets its own helper and handle, closed straight after; IF NOT EXISTS turns
        // every relaunch into a no-op for tables already present.
        SQLiteOpenHelper mySqliteOpenHelper = new DatabaseHelper(ex);
        SQLiteDatabase db = mySqliteOpenHelper.getWritableDatabase();
        if ( db != null ) {
            String sql = "CREATE TABLE IF NOT EXISTS user " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, PWD TEXT, ENABLE INTEGER , BUILTIN INTEGER )";
            db.execSQL(sql);
            mySqliteOpenHelper.close();
            db.close();
        }

        SQLiteOpenHelper mdb = new DatabaseHelper(ex);
        SQLiteDatabase buildsql = mdb.getWritableDatabase();
        if ( buildsql != null ) {
            String str = "CREATE TABLE IF NOT EXISTS build" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, BUILD_NUM INTEGER DEFAULT 0 )";
            buildsql.execSQL(str);
            mdb.close();
            buildsql.close();
        }

        SQLiteOpenHelper mdbHttpLog = new DatabaseHelper(ex);
        SQLiteDatabase httpLogSql = mdbHttpLog.getWritableDatabase();
        if ( httpLogSql != null )
        {
            String sql = "CREATE TABLE IF NOT EXISTS httplog (id INTEGER PRIMARY KEY AUTOINCREMENT, datestamp INTEGER, ip TEXT , session TEXT, message TEXT )";
            httpLogSql.execSQL(sql);
            mdbHttpLog.close();
            httpLogSql.close();
        }

        //insert build to build table if it is empty
        int nBuild = CommonUtil.getRowCount(ex,"build");
        // Seeds exactly one build row with BUILD_NUM 1; insert returns the new row id, or -1 on
        // failure, which is only logged.
        if (nBuild == 0 )
        {
            SQLiteOpenHelper mdb2 = new DatabaseHelper(ex);
            SQLiteDatabase build2sql = mdb2.getWritableDatabase();
            if ( build2sql != null ) {
                ContentValues cv = new ContentValues();
                cv.put ( "BUILD_NUM", Integer.valueOf(1));
                long row = build2sql.insert("build", null, cv);
                mdb2.close();
                build2sql.close();
                Log.v("ziprecovery", "Insert build : 1, id=" + row);

            }
        }

        //if user table is empty, insert a user first.
        int number = CommonUtil.getRowCount(ex, "user");

        // An empty user table gets an anonymous account with an empty password, enabled and
        // read-only, stored through storeUser.
        if (number == 0)
        {
            UserInfo u = new UserInfo();
            u.name = "anonymous";
            u.password = "";
            u.enabled = true;
            u.readOnly = true;

            b0_2.storeUser(ex, u);
        }

        mainHandler = new ActivityHandler(this, 0);

        //setup demodatabase
        String keys[] = app.encodedKeys;
        // Each encoded key from Myapp is passed through e before use.
        String decodeKeys[] = new String[keys.length];
        for (int i=0; i<keys.length; i++)
        {
            decodeKeys[i] = b0_2.e(keys[i]);
        }

        String[] prices = {ex.getString(R.string.unlock_pro_feature)};
        // prices needs at least as many entries as decodeKeys; one key and one price yield a
        // single item titled with the unlock string and the decoded key as IAPData's second
        // argument.
        for (int i = 0; i < decodeKeys.length; i++) {
            IAPData inappdata = new IAPData(prices[i], decodeKeys[i],getString(R.string.thanks_for_buying));
            DemoData data = new DemoData();
            data.iapData = inappdata;
            data.title = prices[i];
            data.enabled = true;
            demoItems.add(data);
        }

        SharedPreferences sharedPreference = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        int port = sharedPreference.getInt("ftpserverport", 8080 );
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_main, menu);
        // Returning true keeps the inflated menu shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the FAQ entry is handled here; other items fall through to the superclass.
        if (id == R.id.menu_faq)
        {
            startActivity( new Intent(activity, Activity_faq_ex.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        Activity_main ex = activity;
        // Only request code 2004 is handled; an empty grantResults, as from a cancelled request,
        // counts as denied.
        if (requestCode == 2004)
        {
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                Log.d("ziprecovery", "notification_handler_granted: ");
                if (notificationState == 500) {
                    sendDaysRemaining();
                }
            } else {
                // After a denial this is true while the system will still prompt again, giving the
                // one-button dialog with code 7; false, when prompts are suppressed, gives the
                // Setting/Not now dialog with code 0.
                boolean isFirstTime = shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS);
                if ( isFirstTime) {
                    MessageDialog dlg = new MessageDialog();
                    dlg.initOneButton(ex, this, getString(R.string.MESSAGE), getString(R.string.PERMISSION_NOTI_FIRST), getString(R.string.OK));
                    dlg.show();
                    dlg.listener = new BillingCallback(this, 7);
                } else {
                    MessageDialog dlg = new MessageDialog();
                    dlg.initTwoButtons(ex, this, getString(R.string.MESSAGE), getString(R.string.PERMISSION_NOTI_FIRST_SETTING), getString(R.string.SETTING), getString(R.string.NOT_NOW));
                    dlg.show();
                    dlg.listener = new BillingCallback(this, 0);
                }
            }
        }
    }


}
