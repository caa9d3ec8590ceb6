package com.appsflyer;

/**
 * Plain holder of a product's id, type, price and original price, all as text.
 */
public class BillingItemDetails
{
    public String id;
    public String price;
    public String originalPrice;
    public String type;
}
