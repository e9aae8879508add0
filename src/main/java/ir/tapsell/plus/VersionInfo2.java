/*
 * Fixed version value 1.9.24, exposed as CURRENT. Comparison, equality and hashing all use one
 * packed integer code, and toString returns the dotted text.
 */
package ir.tapsell.plus;

public final class VersionInfo2 implements Comparable {
    public final int versionCode;

    public static final VersionInfo2 CURRENT = new VersionInfo2();

    public VersionInfo2() {
        // Each component must lie in 0..255 so that it fits one byte of the packed code.
        if (!new IntClosedRange(0, 255, 1).contains(1)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.24".toString());
        }
        if (!new IntClosedRange(0, 255, 1).contains(9)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.24".toString());
        }
        if (!new IntClosedRange(0, 255, 1).contains(24)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.24".toString());
        }
        // Packed as (1 << 16) + (9 << 8) + 24 = 65536 + 2304 + 24 = 67864.
        this.versionCode = 67864;
    }

    @Override
    public int compareTo(Object obj) {
        VersionInfo2 versionInfo2 = (VersionInfo2) obj;
        Preconditions2.checkParameterNotNull(versionInfo2, "other");
        // Each instance holds code 67864, so this returns 0 and equals returns true for any two
        // instances.
        return this.versionCode - versionInfo2.versionCode;
    }

    public boolean equals(Object obj) {
        VersionInfo2 versionInfo2 = obj instanceof VersionInfo2 ? (VersionInfo2) obj : null;
        if (versionInfo2 == null) {
            return false;
        }
        return this.versionCode == versionInfo2.versionCode;
    }

    public int hashCode() {
        return this.versionCode;
    }

    public String toString() {
        return "1.9.24";
    }
}
