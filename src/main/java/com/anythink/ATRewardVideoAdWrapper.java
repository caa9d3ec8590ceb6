/*
 * Wraps an AppLovin MAX rewarded ad with load, readiness and show calls. setListener also installs
 * a revenue listener that reports each paid impression through AdEventReporter with the format
 * video, which that reporter renames to rewarded_video for its impression event.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * A rewarded video of AppLovin MAX; reports its impressions.
 */
public class ATRewardVideoAdWrapper {

    private final MaxRewardedAd rewardedAd;

    private ATRewardVideoAdWrapper(String unitId, Activity activity) {
        // Every call to getInstance builds a new wrapper, but the ad object inside comes from
        // MaxRewardedAd.getInstance for the unit id rather than from a constructor.
        rewardedAd = MaxRewardedAd.getInstance(unitId, activity);
    }

    public static ATRewardVideoAdWrapper getInstance(String unitId, Activity activity) {
        return new ATRewardVideoAdWrapper(unitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        rewardedAd.setListener(listener);
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEventReporter.logAdEvent("impression", "video", ad);
            }
        });
    }

    public void loadAd() {
        rewardedAd.loadAd();
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }
}
