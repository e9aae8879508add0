/*
 * Keeps a three-word state that update advances per input byte with a table lookup, a multiply-add
 * step and a second table lookup, while nextByte derives a byte from the third word without
 * changing state. CRC_TABLE is filled once at class load with eight shift-and-xor rounds per
 * entry.
 */
package ir.tapsell.plus;

public final class Crc32PseudoRandom {
    public static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int i2 = i;
            for (int i3 = 0; i3 < 8; i3++) {
                if ((i2 & 1) == 1) {
                    i2 = (i2 >>> 1) ^ -306674912;
                } else {
                    i2 >>>= 1;
                }
            }
            CRC_TABLE[i] = i2;
        }
    }

    public final int[] state = new int[3];

    public final byte nextByte() {
        int i = this.state[2] | 2;
        // Bit 1 of the third word is forced on, then bits 8 to 15 of i*(i^1) form the result.
        return (byte) ((i * (i ^ 1)) >>> 8);
    }

    public final void update(byte b) {
        int i = (b ^ this.state[0]) & 255;
        int[] iArr = this.state;
        int i2 = iArr[0];
        int[] iArr2 = CRC_TABLE;
        iArr[0] = (i2 >>> 8) ^ iArr2[i];
        iArr[1] = iArr[1] + (iArr[0] & 255);
        // Multiply-add on the second word wraps on int overflow, keeping it within 32 bits.
        iArr[1] = (iArr[1] * 134775813) + 1;
        iArr[2] = iArr2[(((byte) (iArr[1] >> 24)) ^ iArr[2]) & 255] ^ (iArr[2] >>> 8);
    }
}
