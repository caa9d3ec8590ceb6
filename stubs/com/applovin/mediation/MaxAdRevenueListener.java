/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the impression (revenue) callback. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
