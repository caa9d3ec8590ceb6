/*
 * Holder pairing a type with string content; neither field is JsonField-annotated, and both start
 * null.
 */
package protocol;

public class Packet {

    /**
     * 消息类型
     */
    public String type = null;

    public String content = null;
}
