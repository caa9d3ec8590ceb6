/*
 * Message with an untyped Object payload and an unannotated payload string that starts null.
 */
package protocol;

public class ObjectPacket extends Message<Object> {

    public String payload = null;
}
