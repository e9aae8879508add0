/*
 * Static helpers that build ByteString values from Base64 text, hex text, UTF-8 strings, array
 * slices and input streams. Base64 decoding accepts both the standard and URL-safe alphabets and
 * skips whitespace. It returns null on any other character or on a single dangling character,
 * while hex decoding and stream reading throw instead.
 */
package ir.tapsell.plus;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okio.ByteString;

public final class ByteStrings {

    public static ByteString decodeBase64(String str) {
        Preconditions2.p(str, "<this>");
        byte[] alphabet = Base64Alphabet.BASE64;
        // Ignore trailing padding and whitespace
        int limit = str.length();
        while (limit > 0) {
            char last = str.charAt(limit - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            limit--;
        }
        // Each Base64 character carries 6 bits, so limit characters give at most limit*6/8 bytes,
        // e.g. 8 characters give 6 bytes; the long arithmetic keeps very long inputs from
        // overflowing int, and skipped whitespace only makes the real output shorter.
        int capacity = (int) (limit * 6L / 8L);
        byte[] out = new byte[capacity];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        for (int pos = 0; pos < limit; pos++) {
            char c = str.charAt(pos);
            int bits;
            // '[' follows 'Z' and '{' follows 'z', so these test A to Z and a to z; subtracting
            // 'G' maps 'a' (97) to 26, and adding 4 maps '0' (48) to 52.
            if ('A' <= c && c < '[') {
                bits = c - 'A';
            } else if ('a' <= c && c < '{') {
                bits = c - 'G';
            } else if ('0' <= c && c < ':') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            } else {
                return null;
            }
            // Bits pile up in word; after every fourth character its low 24 bits hold three whole
            // bytes, which are written out, and older high bits are dropped by the byte casts.
            word = (word << 6) | bits;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                out[outCount++] = (byte) word;
            }
        }
        int lastWordChars = inCount % 4;
        if (lastWordChars == 1) {
            // A single leftover character cannot encode a byte
            return null;
        }
        // Two leftover characters hold 12 bits, one byte plus 4 padding bits, so shifting left 12
        // then right 16 keeps the top 8; three leftover characters hold 18 bits, two bytes plus 2
        // padding bits, handled by the shift left of 6.
        if (lastWordChars == 2) {
            out[outCount++] = (byte) ((word << 12) >> 16);
        } else if (lastWordChars == 3) {
            int shifted = word << 6;
            out[outCount++] = (byte) (shifted >> 16);
            out[outCount++] = (byte) (shifted >> 8);
        }
        // Trims the buffer when skipped whitespace or a short final group produced fewer bytes
        // than were allocated.
        if (outCount != capacity) {
            out = Arrays.copyOf(out, outCount);
            Preconditions2.o(out, "copyOf(this, newSize)");
        }
        return new ByteString(out);
    }

    public static ByteString decodeHex(String str) {
        Preconditions2.p(str, "<this>");
        // The string must have even length because each output byte combines the values of two
        // characters, the first shifted left by 4 bits.
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((AppSetIdFeature.b(str.charAt(i * 2)) << 4) + AppSetIdFeature.b(str.charAt((i * 2) + 1)));
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
    }

    public static ByteString encodeUtf8(String str) {
        Preconditions2.p(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Preconditions2.o(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        // Stores the source string on the result, so its UTF-8 text need not be rebuilt from the
        // bytes.
        byteString.setUtf8$okio(str);
        return byteString;
    }

    public static ByteString ofRange(byte[] bytes, int offset, int byteCount) {
        Preconditions2.p(bytes, "<this>");
        // Marker value for "up to the end of the array"
        if (byteCount == -1234567890) {
            byteCount = bytes.length;
        }
        // The range is checked against the array length before copying; copyOfRange takes an end
        // index, hence offset plus byteCount.
        SdkUtils.checkOffsetAndCount(bytes.length, offset, byteCount);
        return new ByteString(kotlin.collections.ArraysKt.copyOfRange(bytes, offset, byteCount + offset));
    }

    public static ByteString readByteString(InputStream inputStream, int byteCount) throws IOException {
        Preconditions2.p(inputStream, "<this>");
        if (byteCount >= 0) {
            byte[] bytes = new byte[byteCount];
            int offset = 0;
            // read may return fewer bytes than asked, so the loop repeats until byteCount bytes
            // are in; -1 before that means the stream ended early and raises EOFException, and a
            // byteCount of 0 returns an empty ByteString without reading.
            while (offset < byteCount) {
                int read = inputStream.read(bytes, offset, byteCount - offset);
                if (read != -1) {
                    offset += read;
                } else {
                    throw new EOFException();
                }
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException(io.sentry.d.g(byteCount, "byteCount < 0: ").toString());
    }
}
