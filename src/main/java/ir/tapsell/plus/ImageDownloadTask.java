/*
 * Downloads a list of images into cache files on a background thread. For each text in urls it
 * builds a request URL from baseUrl, the URL-encoded text, apiKey and version 1.0, fetches it
 * through NetworkManager with the configured User-Agent, and streams a successful body into a file
 * whose path AppUtil derives from the activity, directory, item index and apiKey. Failed items are
 * skipped, so the list handed to callback may be shorter than urls.
 */
package ir.tapsell.plus;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public final class ImageDownloadTask extends AsyncTask {
    public final String apiKey;
    public final String baseUrl;
    public final ResultCallback2 callback;
    public final FragmentActivity activity;
    public final String directory;
    public final ArrayList urls;
    public final String userAgent;
    public final Scheduler scheduler;

    public ImageDownloadTask(Scheduler scheduler, ArrayList urls, String userAgent, String baseUrl, String apiKey, FragmentActivity activity, String directory, ResultCallback2 callback) {
        this.scheduler = scheduler;
        this.urls = urls;
        this.userAgent = userAgent;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.activity = activity;
        this.directory = directory;
        this.callback = callback;
    }

    @Override  // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        String apiKey = this.apiKey;
        // Sized for the case where every item downloads; failures leave it shorter.
        ArrayList files = new ArrayList(this.urls.size());
        HashMap headers = new HashMap();
        headers.put("User-Agent", this.userAgent);
        int index = 0;
        for (String text : (ArrayList<String>) this.urls) {
            String url;
            try {
                String base = this.baseUrl;
                String encoded = URLEncoder.encode(text, "UTF-8");
                String version = String.valueOf(1.0);
                this.scheduler.getClass();
                url = Scheduler.buildUrl(base, encoded, apiKey, version);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a standard charset, so this fallback to an empty URL is not expected to
                // run.
                url = "";
            }

            // The cache path depends on the item's position, so the third text maps to slot 2
            // whether or not earlier items succeeded.
            String path = AppUtil.getCacheFile(this.activity, this.directory, index, apiKey).getAbsolutePath();
            File file = null;
            Response response;
            try {
                NetworkManager manager = NetworkManager.getInstance();
                manager.getClass();
                response = manager.execute(NetworkManager.newRequestBuilder(url, headers, null).build());
            } catch (IOException e) {
                e.printStackTrace();
                response = null;
            }

            // A failed request or a status outside 200 to 299 skips this item without writing
            // anything.
            if (response != null && response.isSuccessful()) {
                this.scheduler.getClass();
                byte[] buffer = new byte[2048];
                File target = new File(path);
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    input = response.body().byteStream();
                    response.body().contentLength();
                    File parent = target.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    output = new FileOutputStream(target);
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }

                        output.write(buffer, 0, read);
                    }

                    output.flush();
                    file = target;
                } catch (IOException e) {
                    // On a read or write error the partial file is deleted so no truncated image
                    // stays in the cache, and file stays null.
                    NetworkManager.logError(null, response.request(), e, "GTs-readFileResponse", true, true, "");
                    if (target.exists()) {
                        target.delete();
                    }
                } finally {
                    // The body and both streams are closed on success and on error; close failures
                    // are only printed.
                    try {
                        response.body().close();
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only a file that was fully copied and still exists is added.
                if (file != null && file.exists()) {
                    files.add(file);
                }
            }

            // Incremented for every text, failed ones included, so index always equals the item's
            // position in urls.
            index++;
        }

        return files;
    }

    @Override  // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        List files = (List) result;
        super.onPostExecute(files);
        // onPostExecute runs on the main thread, so the callback receives the list of written
        // files there.
        this.callback.onResult(files);
    }
}
