/*
 * Immutable pair of a library name and a version string; equality and hashing both depend on the
 * two fields.
 */
package ir.tapsell.plus;

import java.util.Objects;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // Only the version is null-checked here. A null name is accepted, but equals and hashCode
        // then throw when they dereference it.
        Objects.requireNonNull(str2, "Null version");
        this.version = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final int hashCode() {
        // XORs the name hash with 1000003, multiplies by 1000003, then XORs in the version hash,
        // so equal pairs always hash equally.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return io.sentry.d.o(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
