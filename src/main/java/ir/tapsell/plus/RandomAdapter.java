/*
 * Random-number source that forwards each call to the java.util.Random returned by getImpl, which
 * subclasses supply.
 */
package ir.tapsell.plus;

import java.util.Random;

public abstract class RandomAdapter extends kotlin.random.a {
    public abstract Random getImpl();

    @Override // kotlin.random.a
    public boolean nextBoolean() {
        return getImpl().nextBoolean();
    }

    @Override // kotlin.random.a
    public byte[] nextBytes(byte[] array) {
        Preconditions2.checkNotNullParameter(array, "array");
        // Fills the given array in place and returns that same array.
        getImpl().nextBytes(array);
        return array;
    }

    @Override // kotlin.random.a
    public double nextDouble() {
        return getImpl().nextDouble();
    }

    @Override // kotlin.random.a
    public float nextFloat() {
        return getImpl().nextFloat();
    }

    @Override // kotlin.random.a
    public int nextBits(int i) {
        // Keeps the top i bits of a random int. The sign of -i gives an all-ones mask for i from 1
        // to 32. For i = 0, the mask is zero, and the result is 0 even though a shift by 32 leaves
        // the int unchanged. For example, i = 8 shifts right by 24, giving a value from 0 to 255.
        return (-i) >> 31 & (getImpl().nextInt() >>> (32 - i));
    }

    @Override // kotlin.random.a
    public long nextLong() {
        return getImpl().nextLong();
    }

    @Override // kotlin.random.a
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override // kotlin.random.a
    public int nextInt(int i) {
        return getImpl().nextInt(i);
    }
}
