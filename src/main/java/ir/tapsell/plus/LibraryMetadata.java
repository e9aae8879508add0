/*
 * Library description mapped to JSON fields, with name and version taken from a MixedHolder and
 * both lists starting null.
 */
package ir.tapsell.plus;

import java.util.List;

public final class LibraryMetadata {
    @JsonField("name")
    private String name;
    @JsonField("version")
    private String version;
    @JsonField("integrations")
    private List<String> integrations;
    @JsonField("packages")
    private List<Object> packages;

    /**
     * payload and target must be Strings or null, else the casts throw ClassCastException.
     */
    public LibraryMetadata(MixedHolder mixedHolder) {
        this.name = (String) mixedHolder.payload;
        this.version = (String) mixedHolder.target;
        this.integrations = null;
        this.packages = null;
    }
}
