/*
 * Declares the hooks the SDK uses to report to the host. These cover start, error, the enabled
 * flag and the user id, shown, clicked and closed for rewarded video, interstitial and banner ads
 * plus the rewarded grant, and four billing lists. CallbackDispatcher implements it to cache and
 * forward, and JsonCallback and LogCallback are the receivers it forwards to.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

/**
 * SDK event callbacks definitions
 */
public interface EventCallback {
    void onInterstitialAdShown(String event);

    void onInterstitialAdClosed(String event);

    void onBannerAdClicked(String event);

    void onBannerAdShown(String event);

    void onBannerAdClosed(String event);

    void logIapItemDetails(List<BillingItemDetails> detailsList);

    void logStart();

    void logUnconsumedItems(List<BillingIapUnconsumedItem> list);

    void logSubscriptionItemDetails(List<BillingItemDetails> detailsList);

    void logSubscriptions(List<BillingSubscriptionItem> subscriptions);

    void logEnabled(boolean enabled);

    void onInterstitialAdClicked(String event);

    void onRewardedVideoAdClosed(String event);

    /**
     * CallbackDispatcher.replayState sends this when replay is requested before the SDK has
     * started.
     */
    void logError(String message);

    void logUserId(String deviceKey);

    void onRewardedVideoAdShown(String message);

    void onRewardedVideoAdClicked(String message);

    void onRewardedVideoAdRewarded(String message);
}
