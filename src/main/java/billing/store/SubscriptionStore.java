/*
 * Message types for subscription state: a holder wraps a SubscriptionConfig, which lists
 * SubscriptionItem entries. Items compare by id and judge expiry against Heartbeat's server time.
 */
package billing.store;

import android.text.TextUtils;

import app.billing.Heartbeat;

import serial.JsonKey;

import strings.StringDecoder;

import java.util.List;

import protocol.Message;

public class SubscriptionStore extends Message<SubscriptionStore.SubscriptionHolder> {
    public static class SubscriptionHolder {
        @JsonKey("")
        public SubscriptionConfig config;
    }

    public static class SubscriptionConfig {
        @JsonKey("")
        public List<SubscriptionItem> items;

        @JsonKey("")
        public boolean enabled;

        /**
         * Integer.MIN_VALUE marks the limit as unset, so merge can tell it apart from a real
         * value.
         */
        @JsonKey("")
        public int limit = Integer.MIN_VALUE;

        @JsonKey("")
        public float discount = 0f;

        @JsonKey("")
        public float threshold = -1f;

        @JsonKey("")
        public String latestOrderId;

        /**
         * Copies only the fields the other config sets: a non-null item list, a limit other than
         * MIN_VALUE, a non-zero discount and a non-negative threshold. enabled always ends equal
         * to the other's value, and the item list is shared rather than copied.
         */
        public void merge(SubscriptionConfig other) {
            if (other.items != null) {
                this.items = other.items;
            }
            if (other.limit != Integer.MIN_VALUE) {
                this.limit = other.limit;
            }
            if (other.discount != 0) {
                this.discount = other.discount;
            }
            if (other.enabled != this.enabled) {
                this.enabled = other.enabled;
            }
            if (other.threshold >= 0) {
                this.threshold = other.threshold;
            }
        }
    }

    public static class SubscriptionItem {
        @JsonKey("")
        public String name;

        @JsonKey("")
        public String id;

        @JsonKey("")
        public int durationSeconds;

        @JsonKey("")
        public int count;

        @JsonKey("")
        public String orderId;

        /**
         * A value of 0 never expires. Otherwise the item is valid only while its value in
         * milliseconds is past server time: 100 is valid at 99999 ms but not at 100000 ms.
         */
        public boolean isValid() {
            // permanent
            if (durationSeconds == 0) {
                return true;
            }

            return !(durationSeconds * 1000L <= Heartbeat.getInstance().getServerTime());
        }

        public boolean isSubscription() {
            return id.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }

        /**
         * Equality and hashCode use only id, so list removal and set lookups treat items with the
         * same id as one.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            SubscriptionItem other = (SubscriptionItem) obj;
            return TextUtils.equals(other.id, id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
