// Stand-in for the Play Billing library's ProductDetailsResponseListener (shrunk).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface i_2 {
    void c(BillingResult billingResult, ArrayList productDetailsList);
}
