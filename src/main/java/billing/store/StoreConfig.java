/*
 * Message types for the remote store configuration. BillingManager reads ConfigData.productLists
 * and sends each ProductInfo.product_id to the billing SDK's detail query.
 */
package billing.store;

import serial.JsonKey;

import java.util.List;

import protocol.Message;

public class StoreConfig extends Message<SubscriptionStore.SubscriptionHolder> {
    public static class ProductInfo {
        @JsonKey("")
        public String name;

        @JsonKey("")
        public String product_id;
    }

    /**
     * Either list may be null, in which case BillingManager skips that product kind both when
     * querying and when reporting.
     */
    public static class ProductLists {
        @JsonKey("")
        public List<ProductInfo> inAppProducts;

        @JsonKey("")
        public List<ProductInfo> subscriptionProducts;
    }

    public static class ResponseBase {
        @JsonKey("")
        public ConfigData data = null;

        @JsonKey("")
        public String token = null;
    }

    public static class ScaleInfo {
        @JsonKey("")
        public float ratio;
    }

    public static class ConfigData {
        @JsonKey("")
        public ProductLists productLists;

        @JsonKey("")
        public ScaleInfo scale;
    }
}
