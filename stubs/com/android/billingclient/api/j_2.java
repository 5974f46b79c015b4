// Stand-in for the Play Billing library's PurchasesResponseListener (shrunk).
package com.android.billingclient.api;

import java.util.List;

public interface j_2 {
    void a(List purchases);
}
