/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the configuration handed to the init listener. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
