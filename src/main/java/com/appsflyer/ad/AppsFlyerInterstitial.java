/*
 * Wraps one interstitial ad, created and preloaded in init, and forwards its events tagged with
 * the entry name of the most recent show request. hasInterstitialAd both answers readiness and
 * triggers a reload when the ad is not ready. lastShowInterstitialTime holds epoch milliseconds
 * and is stamped on display and again on close. AdFacade reads it to space shows apart, and
 * rewarded-video closes stamp it through updateShowAdTime.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.Date;

public class AppsFlyerInterstitial {

    private static final String TAG = "AppsFlyerInterstitial";

    private static final AppsFlyerInterstitial INSTANCE = new AppsFlyerInterstitial();

    private ATInterstitialWrapper interstitialAd;

    /**
     * Static and shared. It holds the entry name of the last show request, or "" before the first
     * one, and tags every event the ad reports.
     */
    public static String interstitialEntry = "";

    /**
     * Epoch milliseconds of the last display or close; 0 means never, which lets the first
     * interval check pass.
     */
    private long lastShowInterstitialTime = 0L;

    private AdListener adListener;

    private String unitId = "";

    private AppsFlyerInterstitial() {
    }

    public static AppsFlyerInterstitial getInstance() {
        return INSTANCE;
    }

    public AppsFlyerInterstitial init(Activity activity) {

        if (TextUtils.isEmpty(unitId)){
            Log.e(TAG, "unit is is empty");
            return this;
        }
        // Only created when a unit id is set, so hasInterstitialAd returns false for a missing id
        // instead of failing.
        interstitialAd = new ATInterstitialWrapper(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdLoaded(interstitialEntry);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdShow(interstitialEntry);
                }

                // Stamped at display so the interval also holds if the ad is never closed
                // normally.
                updateShowAdTime();
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                if (interstitialAd != null){
                    // A reload is requested right after the ad closes so that the next show
                    // request finds it ready.
                    interstitialAd.loadAd();
                }
                if (adListener != null) {
                    adListener.onAdClosed(interstitialEntry);
                }
                // Stamped again at close, so the next interval counts from when the user dismissed
                // the ad.
                updateShowAdTime();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

                if (adListener != null) {
                    adListener.onAdClicked(interstitialEntry);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Log.e(TAG, "onInterstitialAdLoadFail errorCode: "+ errorCode);

                if (adListener != null) {
                    adListener.onAdLoadFailed(interstitialEntry);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
        });
        interstitialAd.loadAd();

        return this;
    }

    /**
     * 是否有广告
     */
    public boolean hasInterstitialAd(String entryname) {
        if (interstitialAd == null){
            return false;
        }

        if (interstitialAd.isReady()){
            return true;
        }

        // Not ready: a new load is requested and false is returned. Each poll while loading issues
        // another loadAd call.
        interstitialAd.loadAd();
        return false;
    }

    /**
     * 显示广告
     */
    public void showInterstitialAd(String entryname) {

        if (hasInterstitialAd(entryname)) {
            // The entry is stored before showAd so that the display, click and close events carry
            // this name.
            interstitialEntry = entryname;
            interstitialAd.showAd();
        }

    }

    /**
     * @return long
     * 获取上一次广告展示的时间缀
     */
    public long getLastShowInterstitialTime() {
        return this.lastShowInterstitialTime;
    }

    /**
     * 更新广告展示时间戳
     */
    public void updateShowAdTime() {
        // Milliseconds since the epoch, the same clock AdFacade compares against.
        this.lastShowInterstitialTime =  new Date().getTime();
    }

    public AppsFlyerInterstitial setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerInterstitial setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }
}
