/*
 * Default receiver that CallbackDispatcher uses until the host supplies its own. It writes each
 * event to the Android log at error level under one shared tag, prefixing each line with a decoded
 * message. Text arguments are appended to the message. The banner and billing events log only the
 * fixed message, so no list is serialized or read here.
 */
package com.appsflyer.plugin;

import android.util.Log;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public class LogCallback implements EventCallback {
    /**
     * Decoded once when the class loads and reused by every log call.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void logStart() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logError(String msg) {
        // String concatenation turns a null message into the text "null" instead of failing.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void logEnabled(boolean isEnabled) {
        // The flag is appended as "true" or "false".
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + isEnabled);
    }

    @Override
    public void logUserId(String deviceKey) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + deviceKey);
    }

    @Override
    public void onRewardedVideoAdShown(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void onRewardedVideoAdClicked(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void onRewardedVideoAdRewarded(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void onInterstitialAdShown(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void onInterstitialAdClosed(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void onBannerAdClicked(String json) {
        // The json argument is not written, so every banner click logs the same line.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerAdShown(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerAdClosed(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        // Only the fact that the event happened is logged; the list is never read, so a null or
        // very large list costs nothing here.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> unconsumedItems) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptionItemDetails(List<BillingItemDetails> subscriptionItemDetails) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
