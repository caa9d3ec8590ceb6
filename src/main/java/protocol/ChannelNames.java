/*
 * Holds channel name constants for echo, login, info, heartbeat, token verification and in-app
 * purchase handling. Each constant is resolved once by StringDecoder.decode when the class is
 * first initialized, so every later read returns the same String.
 */
package protocol;

import strings.StringDecoder;

public class ChannelNames {

    public static final String ECHO = StringDecoder.decode(new byte[]{}, "");

    public static final String REG_LOGIN = StringDecoder.decode(new byte[]{}, "");

    public static final String INFO = StringDecoder.decode(new byte[]{}, "");

    public static final String HEARTBEAT = StringDecoder.decode(new byte[]{}, "");

    public static final String VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");

    /**
     * Wrapped over two lines, but decoded the same way as the other constants.
     */
    public static final String IAP_VERIFY_TOKEN = StringDecoder.decode(new byte[]{},
            "");

    public static final String CONSUME_IAP_ITEM = StringDecoder.decode(new byte[]{},
            "");

}
