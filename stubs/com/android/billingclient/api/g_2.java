// Stand-in for the Play Billing library's ProductDetails.OneTimePurchaseOfferDetails (shrunk).
package com.android.billingclient.api;

public final class g_2 {
    /** The formatted price: the stand-in has no store prices, so it is empty. */
    public final String a = "";
}
