/*
 * Declares one static flag, built from the shared context with an upload measurement key and the
 * value false.
 */
package ir.tapsell.plus;

public final class UploadFileTruncateFlag implements UploadFlagsSource {
    public static final Flag UPLOAD_FILE_TRUNCATE_FIX = new io.sentry.c(ContextProvider.get(), false).k("measurement.upload.file_truncate_fix", false);
}
