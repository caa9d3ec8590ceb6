/*
 * Wraps one rewarded video, obtained from its wrapper's getInstance in init and preloaded there.
 * Events are forwarded to the listener tagged with the entry name of the last show request.
 * hasRewardedVideo answers readiness and requests a load when the video is not ready. After a
 * close, the listener is told first and then the next video is loaded. The reward itself arrives
 * through onUserRewarded, separately from the close event.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class AppsFlyerRewarded {

    private static final String TAG = "AppsFlyerRewarded";
    private String unitId = "";

    private final static AppsFlyerRewarded INSTANCE = new AppsFlyerRewarded();

    private ATRewardVideoAdWrapper videoAd;

    /**
     * Static and shared. It holds the entry name of the most recent show request, "" before any,
     * and tags all reported events.
     */
    public static String videoEntry = "";

    private AdListener adListener;

    private AppsFlyerRewarded() {
    }

    public static AppsFlyerRewarded getInstance(){
        return INSTANCE;
    }


    public AppsFlyerRewarded init(Activity activity) {

        if (TextUtils.isEmpty(unitId)){
            Log.e(TAG, "unit is is empty");
            return this;
        }

        // Obtained through the wrapper's getInstance rather than a constructor, unlike the
        // interstitial, which builds a new wrapper on every init.
        videoAd = ATRewardVideoAdWrapper.getInstance(unitId, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdLoaded(videoEntry);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdShow(videoEntry);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                if (adListener != null) {
                    // The close is reported before reloading, so the listener (which stamps the
                    // interstitial time in AdFacade) runs first.
                    adListener.onAdClosed(videoEntry);
                }
                if (videoAd != null){
                    videoAd.loadAd();
                }

            }

            @Override
            public void onAdClicked(MaxAd ad) {

                if (adListener != null) {
                    adListener.onAdClicked(videoEntry);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

                Log.e(TAG, "onRewardedVideoAdFailed code: "+ errorCode);

                if (adListener != null) {
                    adListener.onAdLoadFailed(videoEntry);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (adListener != null) {
                    // The reward comes through this callback, independent of display and close; a
                    // user who closes early may never trigger it.
                    adListener.onAdRewarded(videoEntry);
                }
            }
        });

        videoAd.loadAd();

        return this;
    }


    /**
     * 是否有广告
     */
    public boolean hasRewardedVideo(String entryname){

        if (videoAd == null){
            return false;
        }

        if (videoAd.isReady()){
            return true;
        }

        // Not ready: a new load is requested and false is returned, so callers can poll this until
        // it turns true.
        videoAd.loadAd();
        return false;
    }

    /**
     * 显示广告
     */
    public void showRewardedVideo(String entryname){

        if (hasRewardedVideo(entryname)) {
            // The entry is set before showAd so that every callback of this playback, including
            // the reward, reports it.
            videoEntry = entryname;
            videoAd.showAd();
        }

    }

    public AppsFlyerRewarded setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerRewarded setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }
}
