/*
 * Callbacks for stages of an ad's life, each naming the ad unit it concerns.
 */
package com.appsflyer.ad;

public interface AdListener {

    void onAdLoaded(String unitId);

    void onAdLoadFailed(String unitId);

    void onAdShow(String unitId);

    void onAdClicked(String unitId);

    void onAdRewarded(String unitId);

    void onAdClosed(String unitId);
}
