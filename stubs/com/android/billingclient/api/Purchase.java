// Stand-in for the Play Billing library's Purchase: a purchase with its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    /** The product ids. */
    public final ArrayList a() {
        ArrayList ids = new ArrayList();
        ids.add(c.optString("productId"));
        return ids;
    }
}
