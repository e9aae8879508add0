/*
 * Wraps a long and treats its 64 bits as an unsigned value for ordering and decimal text, while
 * equality and hashing use the raw bits.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long j) {
        this.value = j;
    }

    @Override
    public final int compareTo(Object obj) {
        long j = ((UnsignedLong) obj).value;
        long j2 = Long.MIN_VALUE;
        // Flipping the sign bit on both sides maps unsigned order onto signed order: -1, which is
        // 2^64-1 unsigned, becomes Long.MAX_VALUE and compares greater than any other value. A
        // non-UnsignedLong argument throws ClassCastException.
        long i = (j ^ j2);
        long other = (this.value ^ j2);
        return (other < i) ? -1 : ((other == i) ? 0 : 1);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof UnsignedLong && this.value == ((UnsignedLong) obj).value) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // Folds the high 32 bits into the low 32, the same formula Long.hashCode uses.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        int i = 10;
        if (this.value >= 0) {
            ServiceInitializer.checkRadix(i);
            String sb = Long.toString(this.value, i);
            Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
            return sb;
        }
        // Unsigned division by 10: halve first so the value fits in a signed long
        long j = ((this.value >>> 1) / i << 1);
        int multiplier = 10;
        long j3 = j * multiplier;
        long j2 = (this.value - j3);
        // The estimated quotient can be one too small, leaving a remainder of 10 to 19, which one
        // correction step fixes. For -1, which is 18446744073709551615, the estimate is
        // 1844674407370955160 with remainder 15, corrected to 1844674407370955161 and 5, giving
        // "18446744073709551615".
        if (j2 >= multiplier) {
            j2 -= multiplier;
            j++;
        }
        ServiceInitializer.checkRadix(multiplier);
        String high = Long.toString(j, multiplier);
        Intrinsics.checkNotNullExpressionValue(high, "toString(...)");
        ServiceInitializer.checkRadix(multiplier);
        String low = Long.toString(j2, multiplier);
        Intrinsics.checkNotNullExpressionValue(low, "toString(...)");
        return high.concat(low);
    }
}
