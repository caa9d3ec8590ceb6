/*
 * Builds a message whose constructor sets a fixed type and creates an InfoData payload with app
 * id, app key and package name strings. Each string stays null until the caller assigns it.
 */
package messages;

import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class InfoMessage extends Message<InfoMessage.InfoData> {

    public InfoMessage() {
        this.type = StringDecoder.decode(new byte[]{},
                "");
        this.data = new InfoData();
    }

    /**
     * InfoData
     */
    public static class InfoData {

        /**
         * APP_ID
         */
        @JsonField("")
        public String appId;

        /**
         * APP_KEY
         */
        @JsonField("")
        public String appKey;

        /**
         * 包名
         */
        @JsonField("")
        public String packageName;
    }
}
