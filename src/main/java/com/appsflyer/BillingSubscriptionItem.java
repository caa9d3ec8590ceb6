package com.appsflyer;

/**
 * Plain holder of a subscription's product id and its expiry time.
 */
public class BillingSubscriptionItem
{
    public String id;
    public long expireTime;
}
