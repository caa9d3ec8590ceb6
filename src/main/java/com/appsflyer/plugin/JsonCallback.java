package com.appsflyer.plugin;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

public abstract class JsonCallback implements EventCallback {
    @Override
    public void logStart() {
        report(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logError(String message) {
        report(StringDecoder.decode(new byte[]{}, ""), "" + message);
    }

    @Override
    public void logEnabled(boolean isEnabled) {
        report(StringDecoder.decode(new byte[]{}, ""), isEnabled + "");
    }

    @Override
    public void logUserId(String deviceKey) {
        report(StringDecoder.decode(new byte[]{}, ""), deviceKey);
    }

    @Override
    public void logWarning(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void logInfo(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void logDebug(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void logAdEvent(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void logAdFailed(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void logAdShown(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void logAdLoaded(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void logAdRewarded(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> itemDetails) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(itemDetails));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> unconsumedItems) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(unconsumedItems));
    }

    @Override
    public void logPurchaseDetails(List<BillingItemDetails> purchaseItems) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(purchaseItems));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(subscriptions));
    }

    protected abstract void report(String event, String json);
}
