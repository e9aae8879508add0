/*
 * A Supplier whose get returns, untyped, whatever Utf8Old.a() returns.
 */
package ir.tapsell.plus;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class Utf8Supplier implements Supplier {
    @Override
    public final Object get() {
        return Utf8Old.a();
    }
}
