/*
 * Wraps an EGLConfig as a value object: two wrappers are equal when Preconditions2.equalsNullable
 * accepts their configs, the hash is the config's own hash, and toString shows the wrapped config.
 */
package ir.tapsell.plus;

import android.opengl.EGLConfig;

public final class EglConfigWrapper {
    public final EGLConfig config;

    public EglConfigWrapper(EGLConfig eGLConfig) {
        this.config = eGLConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglConfigWrapper)) {
            return false;
        }
        if (!Preconditions2.equalsNullable(this.config, ((EglConfigWrapper) obj).config)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "EglConfig(native=" + this.config + ")";
    }
}
