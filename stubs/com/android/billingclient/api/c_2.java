// Stand-in for the Play Billing library's BillingClient (shrunk name c_2). It answers unpaid: no
// purchase exists and a purchase flow ends without one, unless a test's own call has recorded one
// (recordPurchaseForTest); then queries and the purchase flow return it and acknowledging marks it
// acknowledged. Nothing else records a purchase. Callbacks are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class c_2 {
    /** The purchases that tests recorded, per application. */
    private static final WeakHashMap<Context, ArrayList<Purchase>> RECORDED = new WeakHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context app;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    /** params: the app's client parameters, which the stand-in does not need. */
    public c_2(Object params, Context context, PurchasesUpdatedListener listener) {
        this.app = context.getApplicationContext();
        this.listener = listener;
    }

    /** For tests only: records a purchase, not yet acknowledged, of productId for context's app. */
    public static Purchase recordPurchaseForTest(Context context, String productId, String token) throws JSONException {
        Purchase purchase = new Purchase(new JSONObject().put("productId", productId).put("purchaseToken", token)
                .put("purchaseState", 0).put("acknowledged", false));
        recorded(context.getApplicationContext()).add(purchase);
        return purchase;
    }

    private static synchronized ArrayList<Purchase> recorded(Context app) {
        ArrayList<Purchase> list = RECORDED.get(app);
        if (list == null) {
            list = new ArrayList<>();
            RECORDED.put(app, list);
        }
        return list;
    }

    /** Connects. */
    public final void e(d_2 stateListener) {
        ready = true;
        main.post(() -> stateListener.b(new BillingResult(0)));
    }

    /** Whether it is connected. */
    public final boolean b() {
        return ready;
    }

    /** Product details of the ids asked for. */
    public final void c(l_2 params, i_2 detailsListener) {
        ArrayList details = new ArrayList();
        for (Object productId : params.b) {
            details.add(new h_2((String) productId));
        }
        main.post(() -> detailsListener.c(new BillingResult(0), details));
    }

    /** The purchases. */
    public final void d(a_2 params, j_2 purchasesListener) {
        ArrayList purchases = new ArrayList(recorded(app));
        main.post(() -> purchasesListener.a(purchases));
    }

    /** Acknowledges the purchase with the token params.b. */
    public final void a(a_2 params, b_2 acknowledgeListener) {
        int code = 8;
        for (Purchase purchase : recorded(app)) {
            if (purchase.c.optString("purchaseToken").equals(params.b)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = 0;
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> acknowledgeListener.d(result));
    }

    /** Starts the purchase flow of productId; it ends with the recorded purchases, or canceled. */
    public final void f(Activity activity, String productId) {
        ArrayList purchases = new ArrayList(recorded(app));
        BillingResult result = new BillingResult(purchases.isEmpty() ? 1 : 0);
        main.post(() -> listener.onPurchasesUpdated(result, purchases.isEmpty() ? null : purchases));
    }
}
