// Stand-in for the Play Billing library's BillingClientStateListener (shrunk): setup finished.
package com.android.billingclient.api;

public interface d_2 {
    void b(BillingResult billingResult);
}
