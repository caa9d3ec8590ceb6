/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the rewarded ad callbacks. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
