package strings;

import java.nio.charset.StandardCharsets;

/**
 * Reads the project's hidden strings. It decodes nothing: it returns the bytes as they are,
 * as UTF-8 text, and leaves the key unused, so the project's strings stay hidden.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
