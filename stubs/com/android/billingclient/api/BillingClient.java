/* Google Play Billing stand-in (the library is served only as an AAR): the client, over the products
 * and purchases that its caller (the example, a test) adds. It answers unpaid: it owns no
 * purchase unless a test's own call adds one. */
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, SkuDetails> PRODUCTS = new HashMap<>();
    private static final Map<String, List<Purchase>> PURCHASES = new HashMap<>();

    private boolean ready = false;

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int SERVICE_DISCONNECTED = -1;
    }

    public static final class Builder {
        /**
         * The listener is dropped, so purchase updates never arrive; the real client delivers them
         * to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Puts a product on sale. */
    public static void addProduct(SkuDetails details) {
        PRODUCTS.put(details.getSku(), details);
    }

    /** Gives the user a purchase of that type. */
    public static void addPurchase(String skuType, Purchase purchase) {
        purchases(skuType).add(purchase);
    }

    private static List<Purchase> purchases(String skuType) {
        if (!PURCHASES.containsKey(skuType)) {
            PURCHASES.put(skuType, new ArrayList<Purchase>());
        }
        return PURCHASES.get(skuType);
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Calls back at once on the caller's thread; the real client connects to the Play service
        // and calls back later.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = PRODUCTS.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED),
                    new ArrayList<Purchase>());
            return;
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(purchases(skuType)));
    }
}
