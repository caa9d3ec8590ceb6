/*
 * Holds a request key constant decoded once, at class initialization, by StringDecoder.
 */
package protocol;

import strings.StringDecoder;

public class ProtocolKeys {

    /**
     * C2S：请求消息
     */
    public static final String C2S_ECHO = StringDecoder.decode(new byte[]{}, "");
}
