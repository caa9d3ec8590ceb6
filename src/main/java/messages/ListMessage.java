/*
 * Builds a message whose constructor fixes the type and creates a ListData payload holding a list
 * of string keys.
 */
package messages;

import java.util.List;
import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class ListMessage extends Message<ListMessage.ListData> {

    public ListMessage() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ListData();
    }

    /**
     * ListData
     */
    public static class ListData {

        /**
         * keys is not initialized, so it stays null until a list is assigned.
         */
        @JsonField("")
        public List<String> keys;
    }
}
