/*
 * Builds a message whose constructor fixes the type and creates an OrderData payload holding
 * product id, price, order id and package name. All four are strings that start null.
 */
package messages;

import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class OrderMessage extends Message<OrderMessage.OrderData> {

    public OrderMessage() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new OrderData();
    }

    /**
     * OrderData
     */
    public static class OrderData {

        /**
         * 商品ID
         */
        @JsonField("")
        public String productId;

        /**
         * 价格
         */
        @JsonField("")
        public String price;

        /**
         * 订单号
         */
        @JsonField("")
        public String orderId;

        /**
         * 包名
         */
        @JsonField("")
        public String packageName;
    }
}
