/*
 * Message type describing catalog entries, each mapped field by field through JsonKey annotations
 * onto plain public fields. An entry nests app metadata, download details, a subscription config
 * from SubscriptionStore and store config data from StoreConfig. These sit alongside display text,
 * pricing, ordering numbers and status flags.
 */
package billing.store;

import serial.JsonKey;

import protocol.Message;

public class ProductCatalog extends Message<ProductCatalog.CatalogEntry> {
    public static class CatalogEntry {
        @JsonKey("")
        public String label;
        @JsonKey("")
        public String description;
        @JsonKey("")
        public String subtitle;
        @JsonKey("")
        public String footer;
        @JsonKey("")
        public String entryId;
        @JsonKey("")
        public String category;
        @JsonKey("")
        public int typeCode;
        @JsonKey("")
        public boolean enabled;
        @JsonKey("")
        public int priceCents;
        @JsonKey("")
        public String currency;
        @JsonKey("")
        public int rank;
        @JsonKey("")
        public int quantity;
        @JsonKey("")
        public AppInfo appInfo;
        @JsonKey("")
        public DownloadInfo downloadInfo;
        @JsonKey("")
        public String tag;
        @JsonKey("")
        public String imageUrl;
        @JsonKey("")
        public int timestamp;
        /**
         * Initialized to null, so only an entry that carries subscription data holds a
         * SubscriptionConfig.
         */
        @JsonKey("")
        public SubscriptionStore.SubscriptionConfig subscription = null;
        @JsonKey("")
        public int flags;
        @JsonKey("")
        public int status;
        @JsonKey("")
        public StoreConfig.ConfigData store;
        /**
         * Typed as Object, so these hold whatever structure the JSON supplies without a fixed
         * class.
         */
        @JsonKey("")
        public Object extraA;
        @JsonKey("")
        public Object extraB;
        @JsonKey("")
        public Object extraC;
        @JsonKey("")
        public String uid;
    }

    /**
     * Application identity together with a version range given by minVersion and maxVersion.
     */
    public static class AppInfo {
        @JsonKey("")
        public String appToken;

        @JsonKey("")
        public String appName;

        @JsonKey("")
        public int minVersion;

        @JsonKey("")
        public int maxVersion;
    }

    /**
     * Download details: a URL, an md5 string for the file, a version and title, and flags for
     * enabled, preview and free.
     */
    public static class DownloadInfo {
        @JsonKey("")
        public boolean isEnabled;

        @JsonKey("")
        public String channel;

        @JsonKey("")
        public boolean isPreview;

        @JsonKey("")
        public String md5;

        @JsonKey("")
        public boolean isFree;

        @JsonKey("")
        public String url;

        @JsonKey("")
        public String title;

        @JsonKey("")
        public String version;
    }
}
