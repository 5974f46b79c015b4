/*
 * Drives an in-app purchase flow for one activity through chained billing callbacks. When callback
 * b gets a zero response code and the client is ready, it asks for product details built from the
 * activity's purchasedList. Callback c stores those details, applies them to purchasedList, then
 * runs a query of type "inapp". Callback a stores a received list as purchaseList and applies it
 * to purchasedList. Every request gets a fresh listener bound to the same activity, so all shared
 * state lives on the activity's fields. Callbacks a and d both end by scheduling a delayed message
 * for inAppHelper.
 */
package app.billing;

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
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

/**
 * The only field is the activity; every callback reads and writes that activity's billingClient,
 * purchasedList, productDetailsList, selectedIndex and inAppHelper.
 */
public final class PurchaseListener implements d_2, j_2, i_2, b_2 {
    public final Activity_inapp activity;

    public PurchaseListener(Activity_inapp activity_inapp) {
        this.activity = activity_inapp;
    }

    @Override
    public void a(List list) {
        AbstractCollection purchases = (AbstractCollection) list;
        Activity_inapp activity = this.activity;
        // The raw list is kept on the activity before it is passed, together with purchasedList,
        // to DemoData.applyPurchases.
        activity.purchaseList = purchases;
        DemoData.applyPurchases(activity.purchasedList, list);
        f_2.L(new ArrayList<>(), (List) activity.purchaseList);
        int i = 0;
        while (i < activity.purchasedList.size()) {
            DemoData data = (DemoData) activity.purchasedList.get(i);
            IAPData iapData = data.iapData;
            // Entries with no IAP data or an empty sku are not logged; the loop only logs and
            // changes no state.
            if (iapData != null && iapData.sku.length() != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("load_existing_purchase sku=");
                sb.append(data.iapData.sku);
                sb.append(", ");
                sb.append(data.iapData.purchased ? "buy" : "NOT buy");
                Log.d("ziprecovery", sb.toString());
            }
            i = i + 1;
        }
        // The handler gets arg2 = 1000 after a 500 ms delay, while what and arg1 stay 0.
        Message msg = new Message();
        msg.arg2 = 1000;
        activity.inAppHelper.sendMessageDelayed(msg, 500L);
        Log.d("ziprecovery", "onQueryPurchasesResponse: send_msg");
    }

    @Override
    public void b(BillingResult result) {
        // Any nonzero response code ends the callback silently, with no retry and no message to
        // the user.
        if (result.b == 0) {
            Activity_inapp activity = this.activity;
            // purchasedList must already be filled, because the product list is built from it; a
            // fresh listener bound to the same activity is passed for the response.
            if (activity.billingClient.b()) {
                Log.d("ziprecovery", "query_product_price: ready");
                l_2 paramsBuilder = new l_2();
                paramsBuilder.a(DemoData.buildProductList(activity.purchasedList));
                l_2 params = new l_2(paramsBuilder);
                activity.billingClient.c(params, new PurchaseListener(activity));
                return;
            }
            // Shown only when the response code is zero but the client reports it is not ready; a
            // duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.activity, "BillingClient not ready!", 0).show();
        }
    }

    @Override
    public void c(BillingResult billingResult, ArrayList productDetailsList) {
        // An empty details list counts as a failure: nothing is stored and no purchase query
        // follows.
        if (billingResult.b == 0 && !productDetailsList.isEmpty()) {
            Activity_inapp activity = this.activity;
            activity.productDetailsList = productDetailsList;
            int i = 0;
            while (i < productDetailsList.size()) {
                h_2 productDetails = (h_2) productDetailsList.get(i);
                g_2 priceObj = productDetails.a();
                Log.d("ziprecovery", "sku=" + productDetails.c + ", price=" + priceObj.a);
                i = i + 1;
            }
            // Details are applied after productDetailsList is replaced, so purchasedList gets the
            // values from this response.
            DemoData.applyProductDetails(activity.productDetailsList, activity.purchasedList);
            c_2 billingClient = activity.billingClient;
            // The client takes an a_2 built from a configured a_2, and the only setting made here
            // is the type string "inapp".
            a_2 paramsBuilder = new a_2(1);
            paramsBuilder.b = "inapp";
            billingClient.d(new a_2(paramsBuilder), new PurchaseListener(activity));
        }
    }

    @Override
    public void d(BillingResult result) {
        if (result.b == 0) {
            // selectedIndex must be a valid index into purchasedList whose entry has non-null
            // iapData, or marking it purchased throws; then the same delayed message as in a is
            // scheduled.
            Activity_inapp activity = this.activity;
            ((DemoData) activity.purchasedList.get(activity.selectedIndex)).iapData.purchased = true;
            Message msg = new Message();
            msg.arg2 = 1000;
            activity.inAppHelper.sendMessageDelayed(msg, 500L);
            Log.d("ziprecovery", "onQueryPurchasesResponse: send_msg");
        }
    }
}
