// Stand-in for the Play Billing library's QueryProductDetailsParams and its builder (shrunk).
package com.android.billingclient.api;

import java.util.List;

public final class l_2 {
    /** The product ids asked for. */
    public List b;

    public l_2() {
    }

    public l_2(l_2 builder) {
        this.b = builder.b;
    }

    public final void a(List productIds) {
        this.b = productIds;
    }
}
