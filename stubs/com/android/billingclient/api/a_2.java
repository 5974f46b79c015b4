// Stand-in for the Play Billing library's shrunk params builder: mode 0 acknowledge (b the purchase
// token), mode 1 purchases query (b the product type).
package com.android.billingclient.api;

public final class a_2 {
    public final int a;
    public String b;

    public a_2(int mode) {
        this.a = mode;
    }

    public a_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
