/*
 * Immutable description of one file to download. Every field is set once in the constructor and
 * then only read, by whatever builds the download task from it.
 */
package ir.tapsell.plus;

/**
 * One file of a queued download: the id the listener reads back (tag 7777), the url, the target
 * path (a directory when pathAsDirectory), a title for the user, and whether a finished file is
 * fetched again.
 */
public final class DownloadItem {
    public final int id;
    public final String url;
    public final String path;
    public final boolean pathAsDirectory;
    public final String title;
    public final boolean forceReDownload;

    public DownloadItem(int id, String url, String path, boolean pathAsDirectory, String title, boolean forceReDownload) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        this.title = title;
        this.forceReDownload = forceReDownload;
    }
}
