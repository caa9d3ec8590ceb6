/*
 * Wraps an AppLovin MAX banner view. The caller's listener receives the ad callbacks, and a
 * revenue listener added next to it reports each paid impression through AdEventReporter with the
 * format banner. getView hands the view out for placement, and recycle detaches it from whatever
 * ViewGroup holds it.
 */
package com.anythink;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

/**
 * A banner of AppLovin MAX; reports its impressions.
 */
public class ATBannerViewWrapper {

    private final MaxAdView adView;

    public ATBannerViewWrapper(String unitId, Activity activity) {
        adView = new MaxAdView(unitId, activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        adView.setListener(listener);
        // This is set only inside setListener, so impressions are reported only after setListener
        // has been called.
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEventReporter.logAdEvent("impression", "banner", ad);
            }
        });
    }

    public void loadAd() {
        adView.loadAd();
    }

    public View getView() {
        return adView;
    }

    /**
     * Takes the banner off the screen.
     */
    public void recycle() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
