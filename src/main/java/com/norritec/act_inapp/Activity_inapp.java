/*
 * Lists the in-app products and acknowledges a completed purchase of the product the user picked.
 * init builds one DemoData row for each entry in the app's encoded key array, and setupview shows
 * these rows and routes taps to ItemClickListener. Each onResume, and each Restore tap while a
 * network is connected, creates a new billing client and starts it with a PurchaseListener.
 * Purchase updates then arrive in onPurchasesUpdated, which compares each purchase with the row at
 * selectedIndex.
 */
package com.norritec.act_inapp;

import app.handlers.ActivityHandler;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import app.listeners.ItemClickListener;

import app.billing.PurchaseListener;
import billing.BillingClientParams;
import app.utils.AppUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import about.AboutListAdapter;

import org.json.JSONObject;

public class Activity_inapp extends MyLangCompat implements View.OnClickListener, PurchasesUpdatedListener
{
    public Myapp app;
    public final Activity_inapp activity = this;
    public ActivityHandler inAppHelper;
    public ListView lv;
    public AboutListAdapter lvAdapter;
    public ArrayList productDetailsList;
    public AbstractCollection purchaseList;
    /**
     * Replaced on every queryPurchases call; acknowledgements go through whichever client is
     * current.
     */
    public c_2 billingClient;

    //in-app related
    public final ArrayList<DemoData> purchasedList = new ArrayList<>();        //items shown in the list
    /**
     * -1 means no row is chosen. onPurchasesUpdated() ignores every purchase while this index is outside
     * purchasedList.
     */
    public int selectedIndex = -1;                         //index of the item selected for purchase


    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchasesList)
    {
        // Purchases are examined only when this code is 0 and a list is present; any other result
        // leaves everything untouched.
        int responseCode = billingResult.b;

        if (responseCode == 0 && purchasesList != null)
        {
            for (int i=0;i<purchasesList.size();i++)
            {
                Purchase purchase = (Purchase) purchasesList.get(i);

                // A purchase whose a() list is empty is skipped; otherwise only its first entry is
                // compared with the selected row's sku.
                int n = purchase.a().size();
                if (n==0) continue;
                String sku = (String) purchase.a().get(0);

                if (selectedIndex >= 0 && selectedIndex < purchasedList.size())
                {
                    String target_sku = purchasedList.get(selectedIndex).iapData.sku;

                    if (target_sku.equals(sku))
                    {
                        JSONObject json = purchase.c;
                        // A missing purchaseState counts as 1 and a missing acknowledged flag
                        // counts as true. For example, {purchaseState:0, acknowledged:false}
                        // passes, while {purchaseState:4, acknowledged:false} or a record with no
                        // acknowledged key does not.
                        if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true))
                        {
                            // The "token" key is tried first and "purchaseToken" is used only as
                            // its fallback.
                            String purchaser_token = json.optString("token", json.optString("purchaseToken"));

                            if (purchaser_token == null)
                            {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            // The token is placed on a fresh a_2, which is passed to
                            // billingClient.a along with a PurchaseListener bound to this
                            // activity.
                            a_2 aia2 = new a_2(0);
                            aia2.b = purchaser_token;
                            billingClient.a(aia2, new PurchaseListener(this));
                        }
                    }
                }
            }
        }
    }

    public final void queryPurchases()
    {
        // A new client is created on every call instead of reusing the old one; this activity,
        // which implements PurchasesUpdatedListener, is passed twice.
        BillingClientParams cArrayList = new BillingClientParams(5);
        billingClient = new c_2(cArrayList, this, this );
        billingClient.e(new PurchaseListener(this));
    }


    void init(Bundle savedInstanceState)
    {
        if (!(b0_2.screenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.inapp_purchase));

        app = (Myapp) getApplication();
        Context context = activity;

        lv = findViewById(R.id.lv);


        String version = "";
        PackageInfo pInfo = null;

        try
        {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.v("get version", e.getMessage());
        }

        inAppHelper = new ActivityHandler(this);

        // Each encoded key is passed through b0_2.e, and the result is given to IAPData together
        // with the title at the same index.
        String keys[] = app.encodedKeys;
        String decoded_licensekey[] = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
        {
            decoded_licensekey[i] = b0_2.e(keys[i]);
        }
        String titles[] = {context.getString(R.string.unlock_pro_feature)};

        for (int i = 0; i < keys.length; i++)
        {
            IAPData iapdata = new IAPData(titles[i], decoded_licensekey[i], getString(R.string.thanks_for_buying));
            DemoData data = new DemoData();
            data.iapData = iapdata;
            data.title = titles[i];
            data.enabled = true;
            // Rows are appended in key order, so selectedIndex refers to a position in this list.
            purchasedList.add(data);
        }
    }

    void setupview()
    {
        AboutListAdapter adapter = new AboutListAdapter(1);
        adapter.inflater = LayoutInflater.from(activity);
        // The adapter holds this same list object rather than a copy.
        adapter.items = purchasedList;
        lvAdapter = adapter;
        lv.setAdapter(lvAdapter);  //populate the ListView
        lv.setOnItemClickListener(new ItemClickListener(this,6));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs every time the screen comes to the foreground, including straight after onCreate.
        queryPurchases();
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);
        init(savedInstanceState);
        setupview();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_inapp, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {

            case R.id.menu_restore:
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // getActiveNetworkInfo returns null when no network is active. In that case, or
                // when the network is not connected, no query is made and an alert is shown
                // instead.
                if (networkInfo != null && networkInfo.isConnected())
                {
                    queryPurchases();
                }
                else
                {
                    AppUtils.showAlert(activity, getString(R.string.MESSAGE), getString(R.string.No_internet));
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
