/*
 * Response callback that writes an HTTP response body to the file at its configured path.
 * parseResponse hands the response to saveResponseToFile, which returns the written File, or null
 * after a failed write.
 */
package ir.tapsell.plus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallback extends ParcelUtil {
    public final String path;

    public FileCallback(final String path) {
        this.path = path;
    }

    /**
     * Streams the body into the file. On IOException it reports the error through
     * NetworkManager.handleError, deletes any partly written file and returns null. The response
     * body and both streams are closed whether the write succeeds or fails.
     */
    public static File saveResponseToFile(final Response response, final String s) {
        // A 2048-byte buffer, so the body is copied in chunks of at most 2 KB and is never held in
        // memory all at once.
        final byte[] array = new byte[2048];
        final File file = new File(s);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = response.body().byteStream();
            response.body().contentLength();
            // Missing parent directories are created first; without this, opening the output
            // stream fails for a new directory.
            final File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            final FileOutputStream out = new FileOutputStream(file);
            fileOutputStream = out;
            while (true) {
                final int read = inputStream.read(array);
                // A read of -1 marks the end of the body; each earlier read writes exactly the
                // bytes received.
                if (read == -1) {
                    break;
                }
                out.write(array, 0, read);
            }
            out.flush();
            return file;
        } catch (IOException ex) {
            NetworkManager.handleError(null, response.request(), ex, "FileCallback-savefile", true, true, "");
            // Removes a partial file so that a failed download does not leave a truncated file at
            // the path.
            if (file.exists()) {
                file.delete();
            }
            return null;
        } finally {
            // The body is closed before the input stream; an IOException here is only printed, and
            // the output stream is still closed below.
            try {
                response.body().close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex2) {
                ex2.printStackTrace();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty by default; subclasses may override it to react once a file has been saved.
     */
    public void onFileSaved(final String s, final boolean b) {
    }

    @Override
    public final Object parseResponse(final Response response) {
        return saveResponseToFile(response, this.path);
    }
}
