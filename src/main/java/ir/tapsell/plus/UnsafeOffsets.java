/*
 * Holds a sun.misc.Unsafe instance and forwards field-offset and array-layout queries to it for
 * subclasses.
 */
package ir.tapsell.plus;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeOffsets {
  public final Unsafe unsafe;

  public UnsafeOffsets(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public final long objectFieldOffset(Field field) {
    return unsafe.objectFieldOffset(field);
  }

  public final int arrayBaseOffset(Class<?> clazz) {
    return unsafe.arrayBaseOffset(clazz);
  }

  public final int arrayIndexScale(Class<?> clazz) {
    return unsafe.arrayIndexScale(clazz);
  }
}
