/*
 * Turns each event into an event-name string and a payload string and passes both to report, which
 * a subclass implements to deliver them. Scalar values become text by string concatenation.
 * Billing lists are serialized to JSON with the shared Gson from GameSdk.getGson(). Each event
 * name comes from its own StringDecoder call, so the receiver tells events apart by that first
 * argument.
 */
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
        // Concatenating with a string literal means a null message reaches report as the text
        // "null" rather than as null.
        report(StringDecoder.decode(new byte[]{}, ""), "" + message);
    }

    @Override
    public void logEnabled(boolean isEnabled) {
        // Boolean concatenation yields the text "true" or "false".
        report(StringDecoder.decode(new byte[]{}, ""), isEnabled + "");
    }

    @Override
    public void logUserId(String deviceKey) {
        // Unlike the error path, the key is passed unchanged, so a null key reaches report as
        // null.
        report(StringDecoder.decode(new byte[]{}, ""), deviceKey);
    }

    @Override
    public void onRewardedVideoAdShown(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onRewardedVideoAdClicked(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onRewardedVideoAdRewarded(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void onInterstitialAdShown(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), msg);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void onInterstitialAdClosed(String json) {
        report(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void onBannerAdShown(String msg) {
        // The banner methods do not forward their argument; report receives only the event name
        // and a fixed payload.
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onBannerAdClicked(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onBannerAdClosed(String msg) {
        report(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void logIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        // Gson writes the list as a JSON array of the item objects; a null list serializes to the
        // text "null".
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(iapItemDetails));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> unconsumedItems) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(unconsumedItems));
    }

    @Override
    public void logSubscriptionItemDetails(List<BillingItemDetails> subscriptionItemDetails) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(subscriptionItemDetails));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        report(StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(subscriptions));
    }

    /**
     * Called directly, once per event, on whatever thread raised the event.
     */
    protected abstract void report(String event, String json);
}
