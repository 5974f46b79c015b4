// Stand-in for the Play Billing library's PurchasesUpdatedListener (shrunk name k).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List list);
}
