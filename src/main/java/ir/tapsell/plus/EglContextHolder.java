/*
 * Value wrapper around an EGLContext whose equality, hash and text all follow the wrapped context,
 * which may be null.
 */
package ir.tapsell.plus;

import android.opengl.EGLContext;

public final class EglContextHolder {
    public final EGLContext context;

    public EglContextHolder(EGLContext eGLContext) {
        this.context = eGLContext;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglContextHolder)) {
            return false;
        }
        return Preconditions2.equalsNullable(this.context, ((EglContextHolder) obj).context);
    }

    public final int hashCode() {
        EGLContext eGLContext = this.context;
        // A null context hashes to 0, which agrees with equals, since equals treats two null
        // contexts as equal.
        if (eGLContext == null) {
            return 0;
        }
        return eGLContext.hashCode();
    }

    public final String toString() {
        return "EglContext(native=" + this.context + ")";
    }
}
