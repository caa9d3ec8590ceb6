/*
 * Receives BillingSdk's results: response codes, the end of a details query, and owned purchases.
 */
package com.appsflyer.billing;

public interface BillingListener
{
    void onBillingPurchasesResult(int responseCode);

    void onBillingQueryItemDetailsFinished();

    void onBillingIapPurchased(String orderId, String token);

    void onBillingSubscribePurchased(String json);
}
