/*
 * Builds a message whose constructor fixes the type and creates a StatusData payload pairing a
 * label string with a count.
 */
package messages;

import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class StatusMessage extends Message<StatusMessage.StatusData> {

    public StatusMessage() {
        this.type = StringDecoder.decode(new byte[]{},
                "");
        this.data = new StatusData();
    }

    /**
     * count defaults to 0 and label to null until assigned.
     */
    public static class StatusData {
        @JsonField("")
        public String label;
        @JsonField("")
        public int count;
    }
}
