/*
 * Acts as the listener both for billing client callbacks and for dialog results on the main
 * activity. The billing callbacks form a chain: b, on a zero status and a ready client, asks for
 * product details, c stores them and asks for in-app purchases, and a applies the purchases to
 * demoItems. Each step runs through a new instance. a and d both end by posting an arg2 1000
 * message to mainHandler after 500 ms. onResult acts on the type given at construction.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.media.session.f_2;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.Activity_main;
import com.norritec.inapp.DemoData;

import app.listeners.ServerEventListener;
import app.utils.AppUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public final class BillingCallback implements ServerEventListener, d_2, j_2, i_2, b_2 {
    /**
     * Chooses the onResult branch; values other than 0, 5 and 6 fall to the default. The billing
     * methods never read it.
     */
    public final int type;
    public final Activity_main activity;

    public BillingCallback(Activity_main mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public void a(List list) {
        Activity_main mainActivity = this.activity;
        // The raw purchase list replaces abstractItems before it is applied to demoItems; the loop
        // below only logs each item that has a non-empty sku.
        mainActivity.abstractItems = (AbstractCollection) list;
        DemoData.applyPurchases(mainActivity.demoItems, list);
        f_2.L(new ArrayList(), (List) mainActivity.abstractItems);
        for (int i = 0; i < mainActivity.demoItems.size(); i++) {
            DemoData demoData = (DemoData) mainActivity.demoItems.get(i);
            if (demoData.iapData != null && demoData.iapData.sku.length() != 0) {
                StringBuilder stringBuilder = new StringBuilder("load_existing_purchase sku=");
                stringBuilder.append(demoData.iapData.sku);
                stringBuilder.append(", ");
                stringBuilder.append(demoData.iapData.purchased ? "buy" : "NOT buy");
                Log.d("ziprecovery", stringBuilder.toString());
            }
        }
        Message message = new Message();
        // 1000 in arg2 is the marker that ActivityHandler modes 0, 3 and 4 test before refreshing.
        message.arg2 = 1000;
        mainActivity.mainHandler.sendMessageDelayed(message, 500L);
        Log.d("ziprecovery", "onQueryPurchasesResponse: send_msg");
    }

    @Override
    public void b(BillingResult result) {
        // A nonzero status in field b ends the chain here, with no further query or message.
        if (result.b != 0) {
            return;
        }
        Activity_main mainActivity = this.activity;
        // When the client is not ready, only a toast is shown and no product details are
        // requested.
        if (mainActivity.billingClient.b()) {
            Log.d("ziprecovery", "query_product_price: ready");
            l_2 builder = new l_2();
            builder.a(DemoData.buildProductList(mainActivity.demoItems));
            l_2 params = new l_2(builder);
            mainActivity.billingClient.c(params, new BillingCallback(mainActivity, 3));
            return;
        }
        Toast.makeText(mainActivity.activity, "BillingClient not ready!", 0).show();
    }

    @Override
    public void c(BillingResult result, ArrayList list) {
        if (result.b != 0) {
            return;
        }
        // An empty detail list stops the chain, so existing purchases are not queried and
        // pendingItems keeps its previous value.
        if (list.isEmpty()) {
            return;
        }
        Activity_main mainActivity = this.activity;
        mainActivity.pendingItems = list;
        for (int i = 0; i < list.size(); ++i) {
            h_2 details = (h_2) list.get(i);
            g_2 priceInfo = details.a();
            Log.d("ziprecovery", "sku=" + details.c + ", price=" + priceInfo.a);
        }
        DemoData.applyProductDetails(mainActivity.pendingItems, mainActivity.demoItems);
        c_2 client = mainActivity.billingClient;
        a_2 builder = new a_2(1);
        builder.b = "inapp";
        // The type 2 instance receives the purchase list in a, which applies it and posts the
        // refresh.
        client.d(new a_2(builder), new BillingCallback(mainActivity, 2));
    }

    @Override
    public void d(BillingResult result) {
        if (result.b != 0) {
            return;
        }
        Activity_main mainActivity = this.activity;
        // Marks whatever item selectedIndex points at, so the index must still name the item just
        // bought and that item's iapData must be non-null.
        DemoData demoData = (DemoData) mainActivity.demoItems.get(mainActivity.selectedIndex);
        demoData.iapData.purchased = true;
        Message message = new Message();
        message.arg2 = 1000;
        mainActivity.mainHandler.sendMessageDelayed(message, 500L);
        Log.d("ziprecovery", "onQueryPurchasesResponse: send_msg");
    }

    @Override
    public void onResult(int which) {
        switch (this.type) {
            case 0: {
                Activity_main mainActivity = this.activity;
                // Button index 0 opens this app's settings page, and any other value sends the
                // remaining days instead.
                if (which == 0) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", mainActivity.getPackageName(), null));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    mainActivity.startActivity(intent);
                } else {
                    mainActivity.sendDaysRemaining();
                }
                return;
            }
            case 5:
                if (which == 0) {
                    Message message = new Message();
                    // The code is computed as in ActivityHandler: characters after the third are
                    // parsed, with 0 on failure.
                    message.arg1 = AppUtils.parseIntOrDefault(0, b0_2.e("616==WTxGZNNTWZ571YQmV").substring(3));
                    this.activity.notifyHandler.sendMessageDelayed(message, 5L);
                }
                return;
            case 6:
                if (which == 0) {
                    // 2004 is the request code the activity receives back in its permission
                    // result.
                    this.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 2004);
                }
                return;
            default:
                this.activity.sendDaysRemaining();
                return;
        }
    }
}
