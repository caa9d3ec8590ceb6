/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): what the rewarded and the
 * interstitial ad share. Every load is filled; a shown ad is displayed, then hidden, as for a
 * person who watches it to the end (and clicks it, where a test sets personClicks). */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public abstract class MaxFullscreenAd implements MaxAd {
    public static boolean personClicks = false;

    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    abstract MaxAdListener listener();

    /** What the person sees between display and hide. */
    void watch() {
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        ready = true;
        listener().onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener().onAdDisplayed(this);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(this);
        }
        if (personClicks) {
            listener().onAdClicked(this);
        }
        watch();
        listener().onAdHidden(this);
    }
}
