/*
 * Message type whose body pairs an integer status with one SubscriptionItem.
 */
package billing.store;

import serial.JsonKey;

import protocol.Message;

public class SubscriptionResponse extends Message<SubscriptionResponse.SubscriptionBody> {
    public static class SubscriptionBody {
        @JsonKey("")
        public int status;

        @JsonKey("")
        public SubscriptionStore.SubscriptionItem item;
    }
}
