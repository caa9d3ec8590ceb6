/*
 * Wraps an AppLovin MAX interstitial and forwards load, readiness and show calls, passing the
 * caller's listener through unchanged. setListener also installs a revenue listener that reports
 * each paid impression through AdEventReporter with the format interstitial. Until setListener
 * runs, nothing is reported.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * An interstitial of AppLovin MAX; reports its impressions.
 */
public class ATInterstitialWrapper {

    private final MaxInterstitialAd interstitialAd;

    public ATInterstitialWrapper(String unitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(unitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        interstitialAd.setListener(listener);
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEventReporter.logAdEvent("impression", "interstitial", ad);
            }
        });
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void showAd() {
        interstitialAd.showAd();
    }
}
