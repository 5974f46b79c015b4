// Stand-in for the Play Billing library's ProductDetails (shrunk).
package com.android.billingclient.api;

public final class h_2 {
    /** The product id. */
    public final String c;

    public h_2(String productId) {
        this.c = productId;
    }

    /** The one-time purchase offer. */
    public final g_2 a() {
        return new g_2();
    }
}
