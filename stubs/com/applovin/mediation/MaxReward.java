/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the reward of a rewarded ad. */
package com.applovin.mediation;

public interface MaxReward {
}
