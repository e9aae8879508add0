/*
 * Describes one app market with immutable identity fields, plus one icon field that can be set
 * after construction.
 */
package ir.tapsell.plus;

/**
 * One app market the app can be installed from: its id, display name, package and billing key.
 */
public final class AppInfo {
    public final int marketId;
    public final String name;
    public final String packageName;
    public final String myAppsUrl;
    public final String publicKey;
    /** Drawable of the market's "my apps" button; 0 = none (the About screen keeps its default icon). */
    public int icon;

    /**
     * Leaves icon at 0, so a market has a button drawable only when a caller assigns one
     * afterwards.
     */
    public AppInfo(int marketId, String name, String packageName, String myAppsUrl, String publicKey) {
        this.marketId = marketId;
        this.name = name;
        this.packageName = packageName;
        this.myAppsUrl = myAppsUrl;
        this.publicKey = publicKey;
    }
}
