/*
 * Builds a message with a fixed type and an empty HeartbeatData payload, so the payload object has
 * no fields of its own.
 */
package messages;

import protocol.Message;
import strings.StringDecoder;

public class HeartbeatMessage extends Message<HeartbeatMessage.HeartbeatData> {

    public HeartbeatMessage() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new HeartbeatData();
    }

    /**
     * HeartbeatData
     */
    public static class HeartbeatData {

    }
}
