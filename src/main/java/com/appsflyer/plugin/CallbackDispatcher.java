package com.appsflyer.plugin;

import android.text.TextUtils;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

import settings.SdkSettings;

public class CallbackDispatcher implements EventCallback {

    private static CallbackDispatcher instance = new CallbackDispatcher();

    private EventCallback delegate;
    private final PendingState pending = new PendingState();

    public static CallbackDispatcher getInstance() {
        return instance;
    }

    // Ensure that there is only one instance
    private CallbackDispatcher() {
        delegate = new LogCallback();
    }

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
        this.pending.enabled = flag;
        delegate.logEnabled(flag);
    }

    @Override
    public void logUserId(String deviceKey) {
        this.pending.userId = deviceKey;
        delegate.logUserId(deviceKey);
    }

    @Override
    public void logWarning(String message) {
        delegate.logWarning(message);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        delegate.onRewardedVideoAdClosed(json);
    }

    @Override
    public void logInfo(String message) {
        delegate.logInfo(message);
    }

    @Override
    public void logDebug(String message) {
        delegate.logDebug(message);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        delegate.onInterstitialAdClicked(json);
    }

    @Override
    public void logAdEvent(String json) {
        delegate.logAdEvent(json);
    }

    @Override
    public void logAdFailed(String json) {
        delegate.logAdFailed(json);
    }

    @Override
    public void logAdLoaded(String json) {
        delegate.logAdLoaded(json);
    }

    @Override
    public void logAdShown(String json) {
        delegate.logAdShown(json);
    }

    @Override
    public void logAdRewarded(String json) {
        delegate.logAdRewarded(json);
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> list) {
        this.pending.itemDetails = list;
        delegate.logItemDetails(list);
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> list) {
        this.pending.unconsumedItems = list;
        delegate.logUnconsumedItems(list);
    }

    @Override
    public void logPurchaseDetails(List<BillingItemDetails> list) {
        this.pending.purchaseDetails = list;
        delegate.logPurchaseDetails(list);
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> list) {
        this.pending.subscriptions = list;
        delegate.logSubscriptions(list);
    }

    public void replayState() {
        SdkLifecycle sdk = SdkLifecycle.getInstance();
        if (sdk.started) {
            getInstance().logStart();
            logEnabled(SdkSettings.getInstance().cachedFlag);
            if (!TextUtils.isEmpty(SdkSettings.getInstance().deviceKey)) {
                logUserId(SdkSettings.getInstance().deviceKey);
            }

            if (pending.itemDetails != null) {
                logItemDetails(pending.itemDetails);
            }
            if (pending.unconsumedItems != null) {
                logUnconsumedItems(pending.unconsumedItems);
            }
            if (pending.purchaseDetails != null) {
                logPurchaseDetails(pending.purchaseDetails);
            }
            if (pending.subscriptions != null) {
                logSubscriptions(pending.subscriptions);
            }
        } else {
            getInstance().logError(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static class PendingState {

        String userId;
        boolean enabled;
        List<BillingItemDetails> itemDetails;
        List<BillingIapUnconsumedItem> unconsumedItems;
        List<BillingItemDetails> purchaseDetails;
        List<BillingSubscriptionItem> subscriptions;
    }
}
