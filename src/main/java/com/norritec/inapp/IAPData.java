package com.norritec.inapp;

/**
 * One in-app product: its title, its product id (the app's key, handed on undecoded), the text
 * shown once bought, and whether it is bought.
 */
public class IAPData
{
    public final String title;
    public final String sku;
    public final String thanks;
    public boolean purchased;

    public IAPData(String title, String sku, String thanks)
    {
        this.title = title;
        this.sku = sku;
        this.thanks = thanks;
    }
}
