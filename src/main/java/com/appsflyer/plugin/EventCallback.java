package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

/**
 * SDK event callbacks definitions
 */
public interface EventCallback {
    void logAdEvent(String event);

    void logAdFailed(String event);

    void logAdLoaded(String event);

    void logAdShown(String event);

    void logAdRewarded(String event);

    void logItemDetails(List<BillingItemDetails> detailsList);

    void logStart();

    void logUnconsumedItems(List<BillingIapUnconsumedItem> list);

    void logPurchaseDetails(List<BillingItemDetails> detailsList);

    void logSubscriptions(List<BillingSubscriptionItem> subscriptions);

    void logEnabled(boolean enabled);

    void onInterstitialAdClicked(String event);

    void onRewardedVideoAdClosed(String event);

    void logError(String message);

    void logUserId(String deviceKey);

    void logWarning(String message);

    void logInfo(String message);

    void logDebug(String message);
}
