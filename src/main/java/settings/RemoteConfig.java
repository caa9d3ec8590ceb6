/*
 * Holds one process-wide store config response whose data object is created in the constructor, so
 * readers such as getInterstitialInterval can reach config.data without checking data for null.
 */
package settings;

import billing.store.StoreConfig;

/**
 * The store config that the session brings.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    private final StoreConfig.ResponseBase config = new StoreConfig.ResponseBase();

    private RemoteConfig() {
        config.data = new StoreConfig.ConfigData();
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public StoreConfig.ResponseBase getConfig() {
        return config;
    }

    /**
     * @return the seconds between two interstitials
     */
    public float getInterstitialInterval() {
        // A missing scale yields 0 seconds; a ratio of 30 yields 30.
        return config.data.scale == null ? 0 : config.data.scale.ratio;
    }
}
