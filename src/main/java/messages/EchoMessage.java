/*
 * Builds a message whose constructor fixes the inherited type and pre-creates an EchoData payload
 * holding one annotated message string.
 */
package messages;

import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class EchoMessage extends Message<EchoMessage.EchoData> {

    public EchoMessage() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new EchoData();
    }

    /**
     * EchoData
     */
    public static class EchoData {

        /**
         * 信息
         */
        @JsonField("")
        public String message;
    }
}
