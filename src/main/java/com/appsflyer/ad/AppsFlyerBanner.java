/*
 * Keeps a single banner view and attaches it to the bottom of a host layout, at full screen width
 * and width/6.4 high. The banner object is static: loadAd builds one only when none exists, and
 * hideBannerAd recycles it and immediately requests a fresh one. A load failure sets a flag, and
 * the next showBannerAd turns into hide-and-reload instead of attaching the view. Events are
 * forwarded to the listener with an empty unit string.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class AppsFlyerBanner {

    private static final String TAG = "AppsFlyerBanner";

    private int width;
    private int height;


    private Activity activity;
    private ViewGroup viewGroup;
    private AdListener adListener;

    /**
     * Set by the load-failure callback and cleared at the start of every load attempt that has a
     * unit id.
     */
    private boolean isLoadFailed;

    private String unitId = "";


    /**
     * Static, so it outlives re-initialisation; loadAd reuses it instead of creating a second
     * banner.
     */
    private static ATBannerViewWrapper bannerAd;

    private static final AppsFlyerBanner INSTANCE = new AppsFlyerBanner();

    private AppsFlyerBanner() {
    }

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ViewGroup layout){
        this.activity = activity;
        this.viewGroup = layout;

        // Loading starts before the size is computed; the size is only read in showBannerAd.
        loadAd();
        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen: 1080 / 6.4 = 168.75, truncated to 168 px.
        this.height = (int)(this.width / 6.4f);
    }


    private void loadAd() {
        if (TextUtils.isEmpty(unitId)){
            Log.e(TAG, "unit is is empty");
            return;
        }
        // Cleared before the existing-banner check, so even a call that reuses the banner resets a
        // previous failure.
        isLoadFailed = false;

        if (bannerAd != null){
            return;
        }

        bannerAd = new ATBannerViewWrapper(unitId, activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (adListener != null) {
                    // The banner always reports an empty string rather than an entry name.
                    adListener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdShow("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                // Read by showBannerAd, which then recycles this banner and requests another one.
                isLoadFailed = true;

                Log.e(TAG, "onBannerFailed " + errorCode);
                if (adListener != null) {
                    adListener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
        });
        bannerAd.loadAd();
    }


    private boolean isAvailable(){
        return activity != null && viewGroup != null;
    }

    /**
     * 显示
     */
    public void showBannerAd(int gravity) {

        // region ----------------- 加载失败不处理 --------------------------------
        if (isLoadFailed){
            // hideBannerAd drops the failed banner and calls loadAd, which creates a new one and
            // clears the flag.
            hideBannerAd();
            return;
        }
        // endregion

        if (bannerAd != null && isAvailable()){
            // A view that already has a parent cannot be added again; Android throws
            // IllegalStateException, so a repeated show is a no-op.
            if (bannerAd.getView().getParent() != null){
                return;
            }

            // Layout parameters depend on the container type. FrameLayout uses bottom gravity,
            // RelativeLayout uses the align-bottom rule, and any other container receives only the
            // width and height.
            if (viewGroup instanceof FrameLayout){
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                viewGroup.addView(bannerAd.getView(), params);

            } else if (viewGroup instanceof RelativeLayout) {

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                viewGroup.addView(bannerAd.getView(), params);
            }
            else {
                this.viewGroup.addView(bannerAd.getView(), width, height);
            }

        }
    }

    /**
     * 隐藏
     */
    public void hideBannerAd() {
        if (bannerAd != null){
            // Recycled and nulled so that loadAd, which skips work while a banner exists, builds a
            // new one.
            bannerAd.recycle();
            bannerAd = null;
        }

        // Without a prior init there is no activity or layout to build a banner with, so nothing
        // is reloaded.
        if (activity == null || viewGroup == null){
            return;
        }

        loadAd();
    }

    public AppsFlyerBanner setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }


    public AppsFlyerBanner setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }
}
