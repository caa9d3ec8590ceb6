/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): an ad. */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
