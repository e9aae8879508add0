/*
 * Low-level helpers over a chain of byte segments, each exposing data, pos, limit and a next link.
 * They match a byte range across segment boundaries, read one text line, and walk a byte trie to
 * find which of several options the buffered bytes start with. select treats a walk that wraps
 * back to the head segment as having run out of data.
 */
package ir.tapsell.plus;

public abstract class BufferKt {
    /**
     * Lowercase hex digits as UTF-8 bytes, so the digit for a value 0 to 15 sits at that index.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(TextCharsets.UTF_8);
        Preconditions2.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] through bytes[bytesOffset - 1] with the data starting at segmentPos, and
     * jumps to the next segment's pos whenever the read index reaches limit. bytes[0] is never
     * examined, and a bytesOffset of 1 or less returns true without reading anything. Running past
     * the end of the chain fails the not-null check.
     */
    public static final boolean rangeEquals(BufferSegment segment, int segmentPos, byte[] bytes, int bytesOffset) {
        int limit = segment.limit;
        byte[] data = segment.data;
        int i = segmentPos;
        int j = 1;
        while (j < bytesOffset) {
            if (i == limit) {
                segment = segment.next;
                Preconditions2.checkNotNull(segment);
                data = segment.data;
                int pos = segment.pos;
                limit = segment.limit;
                i = pos;
            }
            int pos2 = i + 1;
            if (data[i] != bytes[j]) {
                return false;
            }
            j++;
            i = pos2;
        }
        return true;
    }

    /**
     * newline is the index of the byte that ends the line. If the byte before it is a carriage
     * return (13), both are dropped: for the bytes a, b, 13 and a terminator with newline 3, the
     * result is "ab" and four bytes are consumed. The newline > 0 test keeps getByte from being
     * asked for index -1.
     */
    public static final String readUtf8Line(CertificateBuffer certificateBuffer, long newline) {
        Preconditions2.checkNotNullParameter(certificateBuffer, "<this>");
        if (newline > 0 && certificateBuffer.getByte(newline - 1) == 13) {
            String s = certificateBuffer.readString(newline - 1, TextCharsets.UTF_8);
            certificateBuffer.skip(2L);
            return s;
        }
        String v = certificateBuffer.readString(newline, TextCharsets.UTF_8);
        certificateBuffer.skip(1L);
        return v;
    }

    /**
     * Walks options.trie against the buffered bytes, reading without consuming them. Each node is
     * a scan-or-select code plus the option index of a prefix that ends at that node (-1 if none),
     * followed by the node body. The result is a matched option index, the deepest full prefix
     * seen, -1 for no match, or -2 when selectTruncated is set and the data ran out mid-walk.
     */
    public static final int select(CertificateBuffer certificateBuffer, SelectOptions options, boolean selectTruncated) {
        Preconditions2.checkNotNullParameter(certificateBuffer, "<this>");
        Preconditions2.checkNotNullParameter(options, "options");
        BufferSegment segment = certificateBuffer.head;
        if (segment == null) {
            // An empty buffer can match nothing, so the result depends only on whether truncation
            // is reported.
            return selectTruncated ? -2 : -1;
        }
        int pos = segment.pos;
        int limit = segment.limit;
        byte[] data = segment.data;
        BufferSegment s = segment;
        int triePos = 0;
        int prefixIndex = -1;
        navigatePrefix:
        while (true) {
            int[] tree = options.trie;
            int scanOrSelect = tree[triePos];
            int possiblePrefixIndex = tree[triePos + 1];
            triePos += 2;
            // Keeps the deepest option that is a complete prefix of the bytes read so far, which
            // is returned if a later byte fails to match.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // s becomes null once the walk wraps back to the head segment, meaning every buffered
            // byte has been read.
            if (s == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // A negative entry means a run of bytes that must all match in order.
                int scanEnd = -scanOrSelect + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 255;
                    int nextTriePos = triePos + 1;
                    if (byteValue != tree[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == scanEnd;
                    if (nextPos == limit) {
                        Preconditions2.checkNotNull(s);
                        s = s.next;
                        Preconditions2.checkNotNull(s);
                        nextPos = s.pos;
                        limit = s.limit;
                        data = s.data;
                        // Wrapping back to the head means the data is used up: an unfinished scan
                        // goes to the truncation result, while a finished scan still reads its
                        // next step.
                        if (s == segment) {
                            if (!scanComplete) {
                                break navigatePrefix;
                            }
                            s = null;
                        }
                    }
                    if (scanComplete) {
                        // The int after the scanned bytes is the next step: a non-negative value
                        // is a final option index, and a negative value is minus the trie position
                        // of the next node.
                        nextStep = tree[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // A non-negative entry is the number of alternative bytes to choose from.
                nextPos = pos + 1;
                int byteValue = data[pos] & 255;
                // A select node lists scanOrSelect candidate bytes followed by the same number of
                // next steps, so the step for a match sits scanOrSelect entries after it. Example:
                // with 3 candidates starting at triePos 10, a match at tree[11] takes its step
                // from tree[14].
                int selectEnd = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectEnd) {
                        return prefixIndex;
                    }
                    if (byteValue == tree[triePos]) {
                        nextStep = tree[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            s = s.next;
                            Preconditions2.checkNotNull(s);
                            nextPos = s.pos;
                            limit = s.limit;
                            data = s.data;
                            if (s == segment) {
                                s = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            // Negating a negative step gives the position of the next node.
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached only when the data ran out before the walk finished. Without truncation
        // reporting, the deepest full prefix seen, or -1, is returned.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
