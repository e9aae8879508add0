/*
 * Adapts OkHttp to FileDownloader's connection interface. The creator builds a single OkHttpClient
 * lazily from the given builder, and every connection shares it. Each Connection is driven in
 * order: headers and method go into its Request.Builder, execute() builds the request and runs it
 * synchronously, then the code, headers and body stream are read, and ending() closes the body and
 * clears the request and response.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileDownloader connection creator that runs the downloads through OkHttp, with the client built
 * once from the builder PicodicApp configures (its timeouts).
 */
public final class OkHttpConnectionCreator implements FileDownloadHelper.ConnectionCreator {
    public final OkHttpClient.Builder builder;
    private OkHttpClient client;

    public OkHttpConnectionCreator(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    @Override
    public FileDownloadConnection create(String url) throws IOException {
        // Synchronized, so two threads opening the first connection cannot build two clients;
        // changes made to the builder after the first create are never seen.
        synchronized (this) {
            if (client == null) {
                client = builder.build();
            }
        }
        return new Connection(client, url);
    }

    /**
     * One request: headers are added, then execute() runs it; the response is closed by ending().
     */
    static final class Connection implements FileDownloadConnection {
        final OkHttpClient client;
        final Request.Builder requestBuilder;
        /**
         * Built lazily from requestBuilder; once built, later addHeader or setRequestMethod calls
         * do not reach it until ending clears it.
         */
        Request request;
        Response response;

        Connection(OkHttpClient client, String url) {
            this.client = client;
            this.requestBuilder = new Request.Builder().url(url);
        }

        @Override
        public void addHeader(String name, String value) {
            requestBuilder.addHeader(name, value);
        }

        @Override
        public boolean dispatchAddResumeOffset(String etag, long offset) {
            // Returning false means this connection has not applied the resume offset itself, so
            // the offset is left to FileDownloader.
            return false;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (response == null) {
                throw new IOException("Please invoke #execute first!");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("No body found on response!");
            }
            return body.byteStream();
        }

        @Override
        public Map<String, List<String>> getRequestHeaderFields() {
            // Building here fixes the headers added so far, and execute then reuses this same
            // request instead of building a new one.
            if (request == null) {
                request = requestBuilder.build();
            }
            return request.headers().toMultimap();
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            return response == null ? null : response.headers().toMultimap();
        }

        @Override
        public String getResponseHeaderField(String name) {
            return response == null ? null : response.header(name);
        }

        @Override
        public boolean setRequestMethod(String method) {
            // Passing a null body only works for methods that need none, such as GET or HEAD;
            // OkHttp throws for methods like POST that require a body.
            requestBuilder.method(method, null);
            return true;
        }

        @Override
        public void execute() throws IOException {
            if (request == null) {
                request = requestBuilder.build();
            }
            Call call = client.newCall(request);
            // Blocks the calling thread until the response headers arrive; on a network failure it
            // throws IOException and response stays null.
            response = call.execute();
        }

        @Override
        public int getResponseCode() throws IOException {
            if (response == null) {
                throw new IllegalStateException("Please invoke #execute first!");
            }
            return response.code();
        }

        @Override
        public void ending() {
            // Closing the body releases the underlying connection to OkHttp. Clearing both fields
            // lets this object run again, because the next execute rebuilds the request from the
            // builder, which still holds every header added so far.
            if (response != null && response.body() != null) {
                response.body().close();
            }
            request = null;
            response = null;
        }
    }
}
