/*
 * Serializer whose kind picks how the first argument is written to the ValueWriter given second:
 * kind 0 writes it as a name string, any other kind as a Boolean value; wrong types throw
 * ClassCastException.
 */
package ir.tapsell.plus;

import java.io.IOException;

public final class TypedValueWriter implements ExtendedSerializer {
    public final int kind;

    public TypedValueWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueWriter) obj2).name((String) obj);
                return;
            default:
                ((ValueWriter) obj2).value((Boolean) obj);
                return;
        }
    }
}
