/*
 * Unsafe-based accessor for bytes, booleans, floats and doubles. Byte and boolean access calls the
 * big-endian or little-endian helper of UnsafeUtil, chosen on each call by UnsafeUtil.bigEndian.
 * Floats and doubles are stored as their raw IEEE 754 bits through the int and long accessors.
 * Booleans are written as the byte 1 or 0.
 */
package ir.tapsell.plus;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
	public final int mode;

	public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
		super(unsafe);
		this.mode = mode;
	}

	@Override
	public void putByte(Object target, long offset, byte value) {
		switch (this.mode) {
			case 0:
				// The byte-order flag is read on every call, not fixed at construction.
				if (UnsafeUtil.bigEndian) {
					UnsafeUtil.putByteBigEndian(target, offset, value);
					return;
				} else {
					UnsafeUtil.putByteLittleEndian(target, offset, value);
					return;
				}
			default:
				if (UnsafeUtil.bigEndian) {
					UnsafeUtil.putByteBigEndian(target, offset, value);
					return;
				} else {
					UnsafeUtil.putByteLittleEndian(target, offset, value);
					return;
				}
		}
	}

	@Override
	public boolean getBoolean(Object target, long offset) {
		switch (this.mode) {
			case 0:
				return UnsafeUtil.bigEndian ? UnsafeUtil.getBooleanBigEndian(target, offset) : UnsafeUtil.getBooleanLittleEndian(target, offset);
			default:
				return UnsafeUtil.bigEndian ? UnsafeUtil.getBooleanBigEndian(target, offset) : UnsafeUtil.getBooleanLittleEndian(target, offset);
		}
	}

	@Override
	public void putBoolean(Object target, long offset, boolean value) {
		switch (this.mode) {
			case 0:
				if (UnsafeUtil.bigEndian) {
					// true is written as byte 1 and false as byte 0.
					UnsafeUtil.putByteBigEndian(target, offset, value ? (byte) 1 : 0);
					return;
				} else {
					UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : 0);
					return;
				}
			default:
				if (UnsafeUtil.bigEndian) {
					UnsafeUtil.putByteBigEndian(target, offset, value ? (byte) 1 : 0);
					return;
				} else {
					UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : 0);
					return;
				}
		}
	}

	@Override
	public float getFloat(Object target, long offset) {
		switch (this.mode) {
			case 0:
				// The int bits are reinterpreted without conversion; for example 0x3F800000 reads
				// back as 1.0f.
				return Float.intBitsToFloat(this.getInt(target, offset));
			default:
				return Float.intBitsToFloat(this.getInt(target, offset));
		}
	}

	@Override
	public void putFloat(Object target, long offset, float value) {
		switch (this.mode) {
			case 0:
				// putInt takes the bits first and the target last, the reverse of putLong's
				// argument order.
				this.putInt(Float.floatToIntBits(value), offset, target);
				return;
			default:
				this.putInt(Float.floatToIntBits(value), offset, target);
				return;
		}
	}

	@Override
	public double getDouble(Object target, long offset) {
		switch (this.mode) {
			case 0:
				// The long bits are reinterpreted as a double; for example 0x3FF0000000000000
				// reads back as 1.0.
				return Double.longBitsToDouble(this.getLong(target, offset));
			default:
				return Double.longBitsToDouble(this.getLong(target, offset));
		}
	}

	@Override
	public void putDouble(Object target, long offset, double value) {
		switch (this.mode) {
			case 0:
				this.putLong(target, offset, Double.doubleToLongBits(value));
				return;
			default:
				this.putLong(target, offset, Double.doubleToLongBits(value));
				return;
		}
	}
}
