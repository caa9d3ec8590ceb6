/*
 * Forwards the game's ad requests to three singletons (rewarded video, interstitial and banner)
 * and routes their events to CallbackDispatcher. init must run first: for each format it installs
 * a listener and then starts that format, so events from the first load already have a receiver.
 * Has and show calls pass straight through, except that interstitial shows are first gated by a
 * probability check and a minimum gap. The gap is measured from the interstitial's last-show
 * timestamp, which closing a rewarded video also refreshes. Load and load-failure events are
 * received but not passed on.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Date;

import strings.StringDecoder;
import app.util.AppHelper;
import com.appsflyer.plugin.CallbackDispatcher;
import settings.RemoteConfig;
import settings.SdkSettings;

public class AdFacade {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final AdFacade INSTANCE = new AdFacade();

    private AdFacade(){
    }

    public static AdFacade getInstance(){
        return INSTANCE;
    }


    /**
     * 初始化
     */
    public void init(Activity activity, ViewGroup bannerLayout){
        // Each format's unit id must already be set through its own setUnitId; otherwise that
        // format's init logs an error and creates no ad, and its has calls return false.
        initRewarded(activity);
        initInterstitial(activity);
        initBanner(activity, bannerLayout);
    }

    /**
     * 是否有激励视频
     */
    public boolean hasRewardedVideo(String entryname) {
        // Besides answering, this requests a new load whenever the video is not ready yet, so
        // polling it also keeps the ad filled.
        return AppsFlyerRewarded.getInstance().hasRewardedVideo(entryname);
    }

    /**
     * 展示激励视频
     */
    public void showRewardedVideo(String entryname){
        AppsFlyerRewarded.getInstance().showRewardedVideo(entryname);
    }

    /**
     * 是否有插屏
     */

    public boolean hasInterstitialAd(String entryname) {
        return AppsFlyerInterstitial.getInstance().hasInterstitialAd(entryname);
    }

    /**
     * 展示插屏
     */
    public void showInterstitialAd(String entryname) {

        // The probability check comes before the time check, so a failed check leaves the
        // timestamp untouched and the show is simply skipped.
        if (!AppHelper.isHitProbability(SdkSettings.getInstance().getPercentage())){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // 距上次展示未超过间隔时间
        if ((new Date().getTime() - AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime()) <
                (RemoteConfig.getInstance().getInterstitialInterval() * 1000.0F)){
            // Reached when fewer than the configured interval in seconds have passed, scaled to
            // milliseconds. With an interval of 30, the limit is 30000 ms; a last show 12000 ms
            // ago gives 12000 < 30000, so the show is skipped. A timestamp of 0 (never shown)
            // gives a gap of the whole epoch time, so the first show passes.
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // The interstitial repeats its own readiness check and only shows when an ad is loaded.
        AppsFlyerInterstitial.getInstance().showInterstitialAd(entryname);

    }

    /**
     * 显示banner广告
     */
    public void showBannerAd(int gravity) {
        AppsFlyerBanner.getInstance().showBannerAd(gravity);
    }

    /**
     * 隐藏banner广告
     */
    public void hideBannerAd() {
        AppsFlyerBanner.getInstance().hideBannerAd();
    }

    private void initRewarded(Activity activity){

        // The listener is set before init so that callbacks raised during the initial load find
        // it.
        AppsFlyerRewarded.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {

            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {

                CallbackDispatcher.getInstance().onRewardedVideoAdShown(unitId);
            }

            @Override
            public void onAdClicked(String unitId) {
                CallbackDispatcher.getInstance().onRewardedVideoAdClicked(unitId);
            }

            @Override
            public void onAdRewarded(String unitId) {
                CallbackDispatcher.getInstance().onRewardedVideoAdRewarded(unitId);
            }

            @Override
            public void onAdClosed(String unitId) {
                CallbackDispatcher.getInstance().onRewardedVideoAdClosed(unitId);
                // Stamping the interstitial time here makes the interstitial interval count from
                // the end of a rewarded video, so an interstitial cannot appear right after one.
                AppsFlyerInterstitial.getInstance().updateShowAdTime();
            }

        }).init(activity);
    }

    private void  initInterstitial(Activity activity) {

        AppsFlyerInterstitial.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {

            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {
                CallbackDispatcher.getInstance().onInterstitialAdShown(unitId);
            }

            @Override
            public void onAdClicked(String unitId) {
                CallbackDispatcher.getInstance().onInterstitialAdClicked(unitId);
            }

            // Interstitials have no reward, so this event is ignored.
            @Override
            public void onAdRewarded(String unitId) {

            }

            @Override
            public void onAdClosed(String unitId) {
                CallbackDispatcher.getInstance().onInterstitialAdClosed(unitId);
            }

        }).init(activity);
    }


    private void initBanner(Activity activity, ViewGroup bannerLayout) {
        AppsFlyerBanner.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {

            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {
                CallbackDispatcher.getInstance().onBannerAdShown(unitId);
            }

            @Override
            public void onAdClicked(String unitId) {
                CallbackDispatcher.getInstance().onBannerAdClicked(unitId);
            }

            @Override
            public void onAdRewarded(String unitId) {

            }

            @Override
            public void onAdClosed(String unitId) {
                CallbackDispatcher.getInstance().onBannerAdClosed(unitId);
            }

        }).init(activity, bannerLayout);
    }
}
