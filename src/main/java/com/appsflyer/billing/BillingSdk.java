/*
 * Connects to Google Play Billing, caches product details for price lookups and passes purchases
 * to a single BillingListener. All state is static and shared. init must run first, because it
 * sets the client and listener that the other methods use without checking. queryPurchaseHistory
 * runs on every purchase update and on each resume while connected, and it sends in-app and
 * subscription purchases to separate callbacks.
 */
package com.appsflyer.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product prices and owned purchases through Google Play Billing.
 */
public class BillingSdk
{
    private static BillingClient client;
    private static BillingListener listener;
    /**
     * True only between a setup answer of OK and either a disconnect or onDestroyed. onResume
     * reads it to decide whether to query.
     */
    private static boolean initSuccess = false;
    private static String userId;
    /**
     * Maps product id to details from both subscription and in-app answers. Entries are never
     * removed, so a later answer for the same id overwrites the earlier one and prices survive
     * onDestroyed.
     */
    private static final Map<String, SkuDetails> details = new HashMap<>();

    public static void init(Activity activity, BillingListener billingListener)
    {
        listener = billingListener;
        client = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                        // The update's own result and list are ignored. A full re-query of both
                        // purchase types reports the current purchases instead.
                        queryPurchaseHistory();
                    }
                })
                .enablePendingPurchases()
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                initSuccess = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                initSuccess = false;
            }
        });
    }

    public static boolean isBillingInitSuccess()
    {
        return initSuccess;
    }

    public static String getProductPrice(String productId)
    {
        SkuDetails sku = details.get(productId);
        // Null until a details answer has included this id; otherwise the store's formatted price
        // text.
        return sku == null ? null : sku.getPrice();
    }

    public static String getProductOriginalPrice(String productId)
    {
        SkuDetails sku = details.get(productId);
        return sku == null ? null : sku.getOriginalPrice();
    }

    public static void onLoginSuccess(String uid)
    {
        userId = uid;
    }

    /**
     * Queries both product lists; the listener hears once both have answered.
     */
    public static void queryProductDetails(String[] subsIds, String[] inappIds)
    {
        // A new listener is made for each call, so the counter counts only this call's two
        // answers. For example, if subscriptions answer with two items and in-app answers with a
        // null list, the map gains two entries and the finish callback still fires once. Response
        // codes are not checked.
        SkuDetailsResponseListener responseListener = new SkuDetailsResponseListener() {
            private int answers = 0;

            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                if (list != null) {
                    for (SkuDetails sku : list) {
                        details.put(sku.getSku(), sku);
                    }
                }
                if (++answers == 2) {
                    listener.onBillingQueryItemDetailsFinished();
                }
            }
        };
        querySkuDetails(BillingClient.SkuType.SUBS, subsIds, responseListener);
        querySkuDetails(BillingClient.SkuType.INAPP, inappIds, responseListener);
    }

    private static void querySkuDetails(String skuType, String[] ids, SkuDetailsResponseListener responseListener)
    {
        // A null id array becomes an empty list, so the query is still sent.
        List<String> skus = ids == null ? new ArrayList<String>() : Arrays.asList(ids);
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build(),
                responseListener);
    }

    /**
     * Owned in-app purchases go to onBillingIapPurchased, subscriptions to onBillingSubscribePurchased.
     */
    public static void queryPurchaseHistory()
    {
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                // This is called once per purchase type, so each history query reports two
                // response codes, in whichever order the answers arrive.
                listener.onBillingPurchasesResult(result.getResponseCode());
                for (Purchase purchase : purchases) {
                    // In-app purchases pass their order id and token, while subscriptions below
                    // pass their whole original JSON instead.
                    listener.onBillingIapPurchased(purchase.getOrderId(), purchase.getPurchaseToken());
                }
            }
        });
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                listener.onBillingPurchasesResult(result.getResponseCode());
                for (Purchase purchase : purchases) {
                    listener.onBillingSubscribePurchased(purchase.getOriginalJson());
                }
            }
        });
    }

    public static void onResume(Activity activity)
    {
        // A resume before setup has succeeded queries nothing.
        if (initSuccess) {
            queryPurchaseHistory();
        }
    }

    public static void onDestroyed(Activity activity)
    {
        if (client != null) {
            client.endConnection();
        }
        // Cleared so that onResume stops querying; the client, listener and cached details are
        // kept.
        initSuccess = false;
    }
}
