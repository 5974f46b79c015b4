package com.norritec.inapp;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the in-app list: its product, title and whether it can be bought.
 */
public class DemoData
{
    public IAPData iapData;
    public String title;
    public boolean enabled;

    /** Marks each row bought when a purchase (not pending, state 4) holds its product id. */
    public static void applyPurchases(ArrayList demoList, List purchases)
    {
        for (Object row : demoList)
        {
            IAPData iapData = ((DemoData) row).iapData;
            if (iapData == null) continue;
            boolean bought = false;
            for (Object p : purchases)
            {
                Purchase purchase = (Purchase) p;
                if (purchase.a().contains(iapData.sku) && purchase.c.optInt("purchaseState", 1) != 4) bought = true;
            }
            iapData.purchased = bought;
        }
    }

    /** The product ids to ask the store for. */
    public static ArrayList buildProductList(ArrayList demoList)
    {
        ArrayList ids = new ArrayList();
        for (Object row : demoList)
        {
            IAPData iapData = ((DemoData) row).iapData;
            if (iapData != null && iapData.sku.length() != 0) ids.add(iapData.sku);
        }
        return ids;
    }

    /** A row can be bought only when the store lists its product. */
    public static void applyProductDetails(ArrayList productDetailsList, ArrayList demoList)
    {
        for (Object row : demoList)
        {
            DemoData data = (DemoData) row;
            data.enabled = false;
            for (Object details : productDetailsList)
            {
                if (data.iapData != null && data.iapData.sku.equals(((h_2) details).c)) data.enabled = true;
            }
        }
    }
}
