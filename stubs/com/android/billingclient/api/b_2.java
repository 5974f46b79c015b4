// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (shrunk).
package com.android.billingclient.api;

public interface b_2 {
    void d(BillingResult billingResult);
}
