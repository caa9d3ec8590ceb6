/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the banner callbacks. */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
