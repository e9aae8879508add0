/*
 * Immutable holder pairing a target URL with a LogRequestBody and a tag string, all set once in
 * the constructor.
 */
package ir.tapsell.plus;

import java.net.URL;

public final class ResourceFetchRequest {
    public final LogRequestBody body;
    public final String tag;
    public final URL url;

    public ResourceFetchRequest(URL url, LogRequestBody logRequestBody, String str) {
        this.url = url;
        this.body = logRequestBody;
        this.tag = str;
    }
}
