/* AppLovin MAX stand-in (the SDK is served only as an AAR; its ad network is not rebuilt): the SDK's settings. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging = false;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
