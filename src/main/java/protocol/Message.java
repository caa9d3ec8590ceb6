/*
 * Generic envelope pairing a type string, a typed data payload and a statusCode, each annotated
 * with JsonField.
 */
package protocol;

import serialization.JsonField;

public class Message<T> {

    /**
     * 消息类型
     */
    @JsonField("")
    public String type;

    @JsonField("")
    public T data;

    @JsonField("")
    public String statusCode;
}
