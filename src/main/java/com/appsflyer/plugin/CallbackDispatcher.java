/*
 * Forwards SDK events from one shared instance to a delegate EventCallback that can be swapped
 * out. The delegate starts as a LogCallback and is replaced when SdkLifecycle.init2 calls
 * setDelegate. Along the way it keeps the last enabled flag, user id and four billing lists in a
 * PendingState. replayState can then resend that state to a delegate attached after the events
 * first fired. Ad events pass straight through and are not kept, and replayState works only once
 * SdkLifecycle reports started.
 */
package com.appsflyer.plugin;

import android.text.TextUtils;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

import settings.SdkSettings;

public class CallbackDispatcher implements EventCallback {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same cache and delegate.
     */
    private static CallbackDispatcher instance = new CallbackDispatcher();

    /**
     * Receives every forwarded event; a null here makes each later callback throw
     * NullPointerException.
     */
    private EventCallback delegate;
    /**
     * Holds one slot per stateful event; each call overwrites its slot rather than appending, and
     * lists are kept by reference.
     */
    private final PendingState pending = new PendingState();

    public static CallbackDispatcher getInstance() {
        return instance;
    }

    // Ensure that there is only one instance
    private CallbackDispatcher() {
        // Events raised before the host supplies a callback still reach a receiver and are written
        // to the log.
        delegate = new LogCallback();
    }

    /**
     * Affects only later events; anything already sent is delivered again only through
     * replayState.
     */
    public void setDelegate(EventCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void logStart() {
        delegate.logStart();
    }

    @Override
    public void logError(String message) {
        delegate.logError(message);
    }

    @Override
    public void logEnabled(boolean flag) {
        // The value is cached before forwarding, so it is kept even if the delegate throws.
        this.pending.enabled = flag;
        delegate.logEnabled(flag);
    }

    @Override
    public void logUserId(String deviceKey) {
        this.pending.userId = deviceKey;
        delegate.logUserId(deviceKey);
    }

    @Override
    public void onRewardedVideoAdShown(String message) {
        delegate.onRewardedVideoAdShown(message);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        delegate.onRewardedVideoAdClosed(json);
    }

    @Override
    public void onRewardedVideoAdClicked(String message) {
        delegate.onRewardedVideoAdClicked(message);
    }

    @Override
    public void onRewardedVideoAdRewarded(String message) {
        delegate.onRewardedVideoAdRewarded(message);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        delegate.onInterstitialAdClicked(json);
    }

    @Override
    public void onInterstitialAdShown(String json) {
        delegate.onInterstitialAdShown(json);
    }

    @Override
    public void onInterstitialAdClosed(String json) {
        delegate.onInterstitialAdClosed(json);
    }

    @Override
    public void onBannerAdClicked(String json) {
        delegate.onBannerAdClicked(json);
    }

    @Override
    public void onBannerAdShown(String json) {
        delegate.onBannerAdShown(json);
    }

    @Override
    public void onBannerAdClosed(String json) {
        delegate.onBannerAdClosed(json);
    }

    @Override
    public void logIapItemDetails(List<BillingItemDetails> list) {
        // Later changes the caller makes to this list are seen on replay, because only the
        // reference is stored.
        this.pending.iapItemDetails = list;
        delegate.logIapItemDetails(list);
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> list) {
        this.pending.unconsumedItems = list;
        delegate.logUnconsumedItems(list);
    }

    @Override
    public void logSubscriptionItemDetails(List<BillingItemDetails> list) {
        this.pending.subscriptionItemDetails = list;
        delegate.logSubscriptionItemDetails(list);
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> list) {
        this.pending.subscriptions = list;
        delegate.logSubscriptions(list);
    }

    /**
     * Resends in a fixed order: start, enabled flag, user id, then item details, unconsumed items,
     * subscription details and subscriptions. Each resend goes through this class's own methods,
     * so the cache is rewritten with the same values. Enabled and user id are read from
     * SdkSettings, not from the cache.
     */
    public void replayState() {
        SdkLifecycle sdk = SdkLifecycle.getInstance();
        if (sdk.started) {
            logStart();
            logEnabled(SdkSettings.getInstance().enabled);
            // TextUtils.isEmpty is true for both null and a zero-length key, so no user id event
            // is sent in either case.
            if (!TextUtils.isEmpty(SdkSettings.getInstance().deviceKey)) {
                logUserId(SdkSettings.getInstance().deviceKey);
            }

            // A slot stays null until its first event; an empty list is still replayed because
            // only null is skipped.
            if (pending.iapItemDetails != null) {
                logIapItemDetails(pending.iapItemDetails);
            }
            if (pending.unconsumedItems != null) {
                logUnconsumedItems(pending.unconsumedItems);
            }
            if (pending.subscriptionItemDetails != null) {
                logSubscriptionItemDetails(pending.subscriptionItemDetails);
            }
            if (pending.subscriptions != null) {
                logSubscriptions(pending.subscriptions);
            }
        } else {
            // When init2 has not yet run, the caller gets an error event instead of any replay.
            logError(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static class PendingState {

        String userId;
        boolean enabled;
        List<BillingItemDetails> iapItemDetails;
        List<BillingIapUnconsumedItem> unconsumedItems;
        List<BillingItemDetails> subscriptionItemDetails;
        List<BillingSubscriptionItem> subscriptions;
    }
}
