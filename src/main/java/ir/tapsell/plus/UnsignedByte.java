/*
 * Wraps a signed byte so it compares and prints as an unsigned value from 0 to 255.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte b) {
        this.value = b;
    }

    @Override
    public final int compareTo(Object obj) {
        // Masking with 255 maps byte -1 to 255, so it sorts above 1.
        return Intrinsics.compare(this.value & 255, ((UnsignedByte) obj).value & 255);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedByte) && this.value == ((UnsignedByte) obj).value;
    }

    @Override
    public final int hashCode() {
        // The hash uses the raw signed byte, which matches equals comparing raw bytes.
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value & 255);
    }
}
