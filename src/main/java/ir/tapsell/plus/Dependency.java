/*
 * Value object for one dependency: an interface class plus integer codes for its kind and its
 * injection style. equals compares the class by reference and both codes, and hashCode mixes the
 * same three fields, so equal instances collide as hash keys.
 */
package ir.tapsell.plus;

public final class Dependency {
    public final Class anInterface;
    public final int type;
    public final int injection;

   public Dependency(int type, int injection, Class anInterface) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    @Override
    public final boolean equals(Object o) {
        if(o instanceof Dependency){
            Dependency ob = (Dependency) o;
            return this.anInterface == ob.anInterface && this.type == ob.type && this.injection == ob.injection;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        // Each field is folded in by multiplying the running hash by 1000003 and XORing the field
        // in, so swapping field values changes the result.
        i = (i * 1000003) ^ anInterface.hashCode();
        i = (i * 1000003) ^ this.type;
        return (i * 1000003) ^ this.injection;
    }

    @Override
    public final String toString() {
       String str = "Dependency{anInterface=" + this.anInterface + ", type=";

        final String i;
        final int i2 = this.type;
        // Type code 1 prints as required and 0 as optional; every other value falls through to
        // set.
        if (i2 == 1) {
            i = "required";
        } else {
            i = i2 == 0 ? "optional" : "set";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(", injection=");
        String str2;
        final int i3 = this.injection;
        // Injection codes 0 to 2 map to names, and any other value makes toString throw an
        // AssertionError instead of printing.
        if (i3 == 0) {
            str2 = "direct";
        } else if (i3 == 1) {
            str2 = "provider";
        } else if (i3 == 2) {
             str2 = "deferred";
        } else {
            throw new AssertionError(io.sentry.d.g(i3, "Unsupported injection: "));
        }
        return io.sentry.d.o(sb, str2, "}");
    }
}
