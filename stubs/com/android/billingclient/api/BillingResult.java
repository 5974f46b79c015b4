// Stand-in for the Play Billing library's BillingResult (shrunk name f_2): the result of a call.
package com.android.billingclient.api;

public final class BillingResult {
    /** The response code: 0 OK, 1 user canceled, 8 item not owned. */
    public final int b;

    public BillingResult(int responseCode) {
        this.b = responseCode;
    }
}
