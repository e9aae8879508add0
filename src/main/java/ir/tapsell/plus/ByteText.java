/*
 * Decodes bytes as UTF-8; malformed sequences become replacement characters instead of throwing.
 */
package ir.tapsell.plus;

import java.nio.charset.StandardCharsets;

/**
 * Text from bytes (UTF-8).
 */
public final class ByteText {
    private ByteText() {
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
