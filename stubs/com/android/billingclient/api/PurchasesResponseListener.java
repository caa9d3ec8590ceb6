/* Google Play Billing stand-in (the library is served only as an AAR): the owned-purchases callback. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
