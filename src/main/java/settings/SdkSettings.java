package settings;

import billing.store.SubscriptionStore;

/**
 * Settings that the session brings.
 */
public class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    public final SubscriptionStore.SubscriptionConfig settings = new SubscriptionStore.SubscriptionConfig();

    /** The session's enabled flag. */
    public boolean enabled;

    /** The device id that the login report carries. */
    public String deviceKey;

    public static SdkSettings getInstance() {
        return instance;
    }

    /**
     * @return the chance in percent that an interstitial shows
     */
    public float getPercentage() {
        return settings.threshold;
    }
}
