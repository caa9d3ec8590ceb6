package com.appsflyer.plugin;

import android.util.Log;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public class LogCallback implements EventCallback {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void logStart() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logError(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void logEnabled(boolean isEnabled) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + isEnabled);
    }

    @Override
    public void logUserId(String deviceKey) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + deviceKey);
    }

    @Override
    public void logWarning(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void logInfo(String msg) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + msg);
    }

    @Override
    public void logDebug(String msg) {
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
    public void logAdEvent(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void logAdFailed(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    @Override
    public void logAdLoaded(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logAdShown(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logAdRewarded(String json) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> itemDetails) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> unconsumedItems) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logPurchaseDetails(List<BillingItemDetails> purchaseItems) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
