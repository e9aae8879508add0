/*
 * A grab bag of static helpers for file and stream I/O, text layout and typefaces, index checks
 * and path strings, plus a set of per-task download callbacks that subclasses override. The I/O
 * helpers mostly report failure through a null or false result or a printed stack trace instead of
 * an exception; the exceptions are writeStringToFile, copyDirectory, copyFile and moveFile, which
 * pass IOExceptions on. readFileToString reads through readStreamBytes, moveFile falls back on
 * copyFile, copyDirectory recurses through copyFile, deleteFiltered removes accepted
 * subdirectories through deleteRecursively, and getBaseName builds on getFileName. onReady is the
 * only abstract member, so every subclass must supply it while the other callbacks default to
 * doing nothing.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.Bidi;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;


public abstract class FileUtils {
    public static final Object LOCK = new Object();

    /**
     * Reads the asset as UTF-8 and joins its lines with no separator, so the content "a\nb" comes
     * back as "ab". An IOException is printed and whatever was read up to that point is returned,
     * which is an empty string if the asset could not be opened.
     */
    public static String readAssetText(final Context context, final String assetFileName) {
        final StringBuilder result = new StringBuilder();

        try {
            InputStream is = context.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String buffer;
            while((buffer = reader.readLine()) != null) {
                result.append(buffer);
            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Returns null when the file does not exist or cannot be read. The bytes are decoded with the
     * platform default charset, and readStreamBytes closes the stream it is given.
     */
    public static String readFileToString(final File file) {
        byte[] content = null;
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                content = readStreamBytes(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return content == null ? null : new String(content);
    }

    /**
     * Succeeds only if the whole buffer gets filled, and then returns buffer.length. A zero-length
     * buffer returns 0 at the second check, before the zero-read check can throw. An EOF on the
     * first read, or a first read of zero bytes into a non-empty buffer, throws at once.
     */
    public static int readFully(InputStream stream, byte[] buffer) throws IOException {
        int readLength = stream.read(buffer);
        if (readLength == -1) {
            throw new IOException("Unexpected EOF reached when trying to read stream");
        } else if (readLength == buffer.length) {
            return readLength;
        } else if (readLength < 0) {
            throw new IOException("Invalid readLength");
        } else if (readLength == 0) {
            throw new IOException("Cannot read fully into byte buffer");
        } else {
            int remaining = buffer.length - readLength;
            boolean keepReading = true;
            int lastRead = 0;

            // Retry a limited number of times to fill the rest of the buffer
            for (int attempt = 1; readLength < buffer.length && keepReading && attempt < 15; ++attempt) {
                lastRead = stream.read(buffer, readLength, remaining);
                if (lastRead > 0) {
                    readLength += lastRead;
                    remaining -= lastRead;
                }

                keepReading = lastRead != -1;
            }

            if (readLength != buffer.length) {
                throw new IOException("Cannot read fully into byte buffer");
            } else {
                return readLength;
            }
        }
    }


    /**
     * Checks the arguments first. A zero length returns 0 without touching the stream, even when
     * offset is beyond the buffer.
     */
    public static int readPartial(InputStream stream, byte[] buffer, int offset, int length) throws IOException {
        if (offset < 0) {
            throw new IllegalArgumentException("Negative offset");
        } else if (length < 0) {
            throw new IllegalArgumentException("Negative length");
        }
        else if (length == 0) {
            return 0;
        }
        else if (offset + length > buffer.length) {
            throw new IllegalArgumentException("Length greater than buffer size");
        }
        else {
            int totalRead;
            int read;
            // Keeps reading until length bytes have arrived or the stream ends. For a request of 8
            // bytes from a stream holding only 5, this returns 5. It returns -1 only when EOF
            // comes before any byte was read.
            for (totalRead = 0; totalRead != length; totalRead += read) {
                read = stream.read(buffer, offset + totalRead, length - totalRead);
                if (read == -1) {
                    return totalRead == 0 ? -1 : totalRead;
                }
            }

            return totalRead;
        }
    }

    /**
     * Writes the scaled bounds into targetRectF and leaves startRectF unchanged. A scale of
     * exactly 1 simply copies the start rectangle.
     */
    public static void scaleRect(PointF targetPoint, RectF startRectF, RectF targetRectF, float scale, boolean allowOverScroll) {
        if (scale == 1.0F) {
            targetRectF.set(startRectF);
        } else {
            float halfWidth = startRectF.centerX() - startRectF.left;
            float halfHeight = startRectF.centerY() - startRectF.top;
            // In overscroll mode every edge moves outward by the smaller of the two growths, so
            // the rectangle grows by the same amount on all sides rather than keeping its aspect.
            // For (0,0,100,50) at scale 2, the half sizes are 50 and 25, the growths are 50 and
            // 25, and the result is (-25,-25,125,75).
            if (allowOverScroll && scale > 1.0F) {
                float widthGrowth = scale * halfWidth - halfWidth;
                float heightGrowth = scale * halfHeight - halfHeight;
                float growth = Math.min(widthGrowth, heightGrowth);
                targetRectF.left = startRectF.left - growth;
                targetRectF.top = startRectF.top - growth;
                targetRectF.right = startRectF.right + growth;
                targetRectF.bottom = startRectF.bottom + growth;
            } else {
                // Each edge's distance from targetPoint is multiplied by scale, because dividing
                // by the half size and then multiplying by scale times the half size cancels out.
                // For (0,0,100,50) around point (50,25) at scale 2, the result is left -50, right
                // 150, top -25, bottom 75.
                float pointX = targetPoint.x;
                float pointY = targetPoint.y;
                targetRectF.left = pointX - (pointX - startRectF.left) / halfWidth * (scale * halfWidth);
                targetRectF.top = pointY - (pointY - startRectF.top) / halfHeight * (scale * halfHeight);
                targetRectF.right = (startRectF.right - pointX) / halfWidth * (scale * halfWidth) + pointX;
                targetRectF.bottom = (startRectF.bottom - pointY) / halfHeight * (scale * halfHeight) + pointY;
            }
        }

    }

    /**
     * For a positive style, the typeface is derived with that style, and any bits the resulting
     * typeface lacks are faked on the paint.
     */
    public static void applyTypeface(TextPaint paint, Typeface typeface, int style) {
        if (style > 0) {
            Typeface styledTypeface;
            if (typeface == null) {
                styledTypeface = Typeface.defaultFromStyle(style);
            } else {
                styledTypeface = Typeface.create(typeface, style);
            }

            paint.setTypeface(styledTypeface);
            // Emulate the style bits the typeface itself does not provide
            int missingStyle = style & ~(styledTypeface != null ? styledTypeface.getStyle() : 0);
            paint.setFakeBoldText((missingStyle & 1) != 0);
            paint.setTextSkewX((missingStyle & 2) != 0 ? -0.25F : 0.0F);
        } else {
            // A style of zero or less changes neither the fake-bold flag nor the skew. It only
            // sets the given typeface, or the default one when none is given.
            if (typeface != null) {
                paint.setTypeface(typeface);
            } else {
                paint.setTypeface(Typeface.defaultFromStyle(style));
            }

        }
    }

    /**
     * The string is tried first and is handed to Typeface.create as a family name. If that gives
     * null, the numeric code picks a family: 1 is sans-serif, 2 is serif, 3 is monospace, and any
     * other value is the default. fontStyle is applied in both cases.
     */
    public static Typeface createTypeface(int fontFamily, int fontStyle, String fontPath) {
        if (fontPath != null) {
            Typeface typeface = Typeface.create(fontPath, fontStyle);
            if (typeface != null) {
                return typeface;
            }
        }

        Typeface family;
        if (fontFamily != 1) {
            if (fontFamily != 2) {
                if (fontFamily != 3) {
                    family = Typeface.DEFAULT;
                } else {
                    family = Typeface.MONOSPACE;
                }
            } else {
                family = Typeface.SERIF;
            }
        } else {
            family = Typeface.SANS_SERIF;
        }

        return Typeface.create(family, fontStyle);
    }

    /**
     * A null fragment or fragmentManager fails in the Kotlin parameter checks before the try
     * block, so that failure is not caught. Any error after that is passed to ErrorLogger under
     * the "Dialog-showDialogFragment" tag and is not rethrown.
     */
    public static final void showDialogFragment(BottomSheetDialogFragment fragment, FragmentManager fragmentManager, String id) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            transaction.add(fragment, id);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, where a plain commit would throw. The transaction is scheduled and not
            // run right away.
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            ErrorLogger.logException("Dialog-showDialogFragment", e);
        }

    }

    /**
     * Returns null for a null stream or when a read fails. The input stream is closed in every
     * case where it is not null.
     */
    public static byte[] readAllBytesClosing(InputStream inputStream) {
        byte[] result = null;
        if (inputStream != null) {
            ByteArrayOutputStream output = null;

            try {
                output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];

                int length;
                while((length = inputStream.read(buffer, 0, 8192)) != -1) {
                    output.write(buffer, 0, length);
                }

                result = output.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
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
        }

        return result;
    }


    /**
     * Overwrites the file from the start and copies in 1 KB chunks. A null stream leaves the file
     * untouched. Read or write errors are printed, not thrown, so a partly written file can
     * remain.
     */
    public static void copyStreamToFile(File file, LimitedFileInputStream stream) {
        if (stream != null) {
            OutputStream output = null;

            try {
                output = new BufferedOutputStream(new FileOutputStream(file, false), 1024);
                byte[] buffer = new byte[1024];

                int length;
                while ((length = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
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
        }

    }

    /**
     * A null content does nothing. Missing parent directories and the file itself are created when
     * needed. If the path names a directory, or its parent cannot be used, nothing is written and
     * no error is raised. IOExceptions from file creation or writing reach the caller, and the
     * text is encoded with the platform default charset.
     */
    public static void writeStringToFile(String path, String content) throws IOException {
        File file = new File(path);
        if (content != null) {
            boolean writable;
            if (file.exists()) {
                writable = file.isFile();
            } else {
                File parent = file.getParentFile();
                // An existing parent must be a directory, and a missing parent must be creatable.
                // Only after that is createNewFile tried. A path with no parent component yields
                // false.
                writable = parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs()) ? file.createNewFile() : false;
            }

            if (writable) {
                BufferedWriter writer = null;

                try {
                    writer = new BufferedWriter(new FileWriter(file, false));
                    writer.write(content);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

    }

    /**
     * Only the %s placeholder is recognised. The args array is overwritten with the string form of
     * each element, so an array passed in directly is changed for the caller. A null template
     * throws a NullPointerException.
     */
    public static String formatTemplate(String template, Object... args) {
        int index;
        for(index = 0; index < args.length; ++index) {
            Object text;
            if (args[index] == null) {
                text = "null";
            } else {
                try {
                    text = args[index].toString();
                } catch (Exception e) {
                    // If an argument's toString throws, it is replaced by its class name and
                    // identity hash plus the exception class name, and a WARNING is logged, so
                    // formatting itself never fails because of an argument.
                    String objectId = args[index].getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(args[index]));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectId, e);
                    text = '<' + objectId + " threw " + e.getClass().getName() + '>';
                }
            }

            args[index] = text;
        }

        // Reserves about 16 characters per argument on top of the template length, which is only a
        // starting capacity.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int argIndex;
        // Fills placeholders from left to right and stops early when the template runs out of
        // them. For example, ("a %s b %s", 1) gives "a 1 b %s", because the unmatched placeholder
        // stays as literal text.
        for(argIndex = 0; argIndex < args.length; ++argIndex) {
            int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }

            builder.append(template, templateStart, placeholder);
            builder.append(args[argIndex]);
            templateStart = placeholder + 2;
        }

        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            builder.append(" [");

            // Appends the first leftover argument, then ", " before each of the rest. So ("x %s",
            // 1, 2, 3) gives "x 1 [2, 3]".
            for(builder.append(args[argIndex++]); argIndex < args.length; builder.append(args[argIndex++])) {

                builder.append(", ");
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * A valid index lies in the range 0 ≤ index < size. A negative index is reported before the
     * size is looked at. A negative size is reported with IllegalArgumentException only when the
     * index is non-negative. For example, index 3 with size 3 gives "index (3) must be less than
     * size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = String.format("%s (%s) must not be negative", "index", index);
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException("negative size: " + size);
                }

                message = String.format("%s (%s) must be less than size (%s)", "index", index, size);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Requires 0 ≤ start ≤ end ≤ size. The message is chosen in order: first start outside [0,
     * size], then end outside [0, size], and only then end before start. For example, start 2, end
     * 1, size 5 gives "end index (1) must not be less than start index (2)".
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    Integer endValue = Integer.valueOf(end);
                    Integer startValue = Integer.valueOf(start);
                    message = String.format("end index (%s) must not be less than start index (%s)", endValue, startValue);
                } else {
                    message = badPositionIndex(end, size, "end index");
                }
            } else {
                message = badPositionIndex(start, size, "start index");
            }

            throw new IndexOutOfBoundsException(message);
        }

    }

    /**
     * Builds a message for a position that may equal size, unlike an element index. A negative
     * index takes priority over a negative size, and a negative size throws instead of returning a
     * message.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", description, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return String.format("%s (%s) must not be greater than size (%s)", description, index, size);
        }
    }

    /**
     * Zero and negative levels are rejected, while 1 and above pass.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Removes at most one leading '/' from the child and adds a '/' only when the parent does not
     * already end in one. So "a/" with "/b" and "a" with "b" both give "a/b". A null child is
     * appended as the text "null", and an empty parent throws StringIndexOutOfBoundsException.
     */
    public static String joinPath(String parentPath, String childPath) {
        String child = childPath;
        if (childPath != null && childPath.length() > 0 && childPath.charAt(0) == 47) {
            child = childPath.substring(1);
        }

        return parentPath.charAt(parentPath.length() - 1) == 47 ? parentPath + child : parentPath + "/" + child;
    }

    /**
     * With useCharset the chars are encoded as UTF-8. Otherwise each char is cut down to its low 8
     * bits, and that cutting is also the fallback if encoding throws. For example, 'é' (U+00E9)
     * gives the two bytes 0xC3 0xA9 in UTF-8 but the single byte 0xE9 when cut.
     */
    public static byte[] toBytes(char[] input, boolean useCharset) {
        byte[] result;
        if (useCharset) {
            try {
                ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(input));
                result = new byte[encoded.limit()];
                encoded.get(result);
            } catch (Exception e) {
                byte[] fallback = new byte[input.length];

                for(int i = 0; i < input.length; ++i) {
                    fallback[i] = (byte)input[i];
                }

                return fallback;
            }

            return result;
        } else {
            result = new byte[input.length];

            for(int i = 0; i < input.length; ++i) {
                result[i] = (byte)input[i];
            }

            return result;
        }
    }

    /**
     * Copies the files accepted by the filter and recurses into every subdirectory whatever the
     * filter says, so the target tree can contain empty directories. A missing source, or a
     * destination that cannot be used as a directory, returns without error. Any failure is
     * printed and rethrown.
     */
    public static void copyDirectory(File source, File destination, FileFilter filter) throws IOException {
        try {
            String sourcePath = source.getPath() + File.separator;
            String destinationPath = destination.getPath() + File.separator;
            // Never copy a directory into itself
            if (destinationPath.startsWith(sourcePath)) {
                return;
            }

            if (source.exists() && source.isDirectory()) {
                boolean ready;
                if (destination.exists()) {
                    ready = destination.isDirectory();
                } else {
                    ready = destination.mkdirs();
                }

                if (!ready) {
                    return;
                }

                File[] children = source.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        File target = new File(destinationPath + child.getName());
                        if (child.isFile() && filter.accept(child)) {
                            copyFile(child, target);
                        } else if (child.isDirectory()) {
                            copyDirectory(child, target, filter);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Truncates or creates the destination and streams the source into it in chunks of up to 4096
     * bytes through FileChannel.transferFrom. Both channels are closed by try-with-resources.
     */
    public static void copyFile(File source, File destination) throws IOException {
        try (FileChannel sourceChannel = (new FileInputStream(source)).getChannel();
             FileChannel destinationChannel = (new FileOutputStream(destination)).getChannel()) {
            long size = sourceChannel.size();
            long position = 0L;

            long transferred;
            for(long chunkSize = 4096L; position < size; position += transferred) {
                transferred = size - position;
                if (transferred > chunkSize) {
                    transferred = chunkSize;
                }

                transferred = destinationChannel.transferFrom(sourceChannel, position, transferred);
                // A transfer of zero bytes ends the loop, so that the length comparison below can
                // decide whether the copy was complete rather than the loop spinning forever.
                if (transferred == 0L) {
                    break;
                }
            }

            // Comparing the lengths on disk turns a short copy into an IOException. That
            // exception, and any other error, is printed and then passed on to the caller.
            long expectedLength = source.length();
            long actualLength = destination.length();
            if (expectedLength != actualLength) {
                throw new IOException("Failed to copy full contents from '" + source + "' to '" + destination + "' Expected length: " + expectedLength + " Actual: " + actualLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The whole text is scaled by a RelativeSizeSpan. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE,
     * so the span also covers text inserted at either end. On API 23 and above the layout comes
     * from a StaticLayout.Builder, and on older versions from the deprecated constructor with
     * spacing multiplier 1, no extra spacing and no font padding.
     */
    public static StaticLayout buildStaticLayout(String text, TextPaint textPaint, int width, Layout.Alignment alignment, float scale) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new RelativeSizeSpan(scale), 0, spannable.length(), 18);
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = PlatformLayoutCompat.obtainSpannedLayoutBuilder(spannable, text.length(), textPaint, width);
            PlatformLayoutCompat.setLayoutAlignment(builder, alignment);
            layout = builder.build();
        } else {
            layout = new StaticLayout(spannable, textPaint, width, alignment, 1.0F, 0.0F, false);
        }

        return layout;
    }



    /**
     * The only abstract member, so every concrete subclass must handle it. The callbacks below are
     * optional overrides with empty default bodies.
     */
    public abstract void onReady(BaseDownloadTask task);

    public void onHidden(BaseDownloadTask task) {
    }

    public void onError(BaseDownloadTask task, Throwable error) {
    }

    public void onViewChanged(BaseDownloadTask task, int first, int second) {
    }

    public void onStateChanged(BaseDownloadTask task) {
    }

    /**
     * extension is used as the temp-file suffix and fileName as the prefix, inside the app cache
     * directory. File.createTempFile needs a prefix of at least three characters and throws
     * IllegalArgumentException otherwise, which is not caught here. A null suffix becomes ".tmp".
     * An IOException yields null.
     */
    public static File createTempCacheFile(Context context, String extension, String fileName) {
        File file = null;

        try {
            file = File.createTempFile(fileName, extension, context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Returns false for null and true when nothing exists at the path. A plain file is not deleted
     * and gives false. For a directory, the children are removed depth-first and the first failed
     * deletion returns false, which can leave the tree partly deleted.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        } else if (!file.exists()) {
            return true;
        } else if (!file.isDirectory()) {
            return false;
        } else {
            File[] children = file.listFiles();
            if (children != null && children.length != 0) {
                try {
                    for (File child : children) {
                        if (child.isFile()) {
                            if (!child.delete()) {
                                return false;
                            }
                        } else if (child.isDirectory() && !deleteRecursively(child)) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            // The directory itself is removed last, and only succeeds if all of its children were
            // removed above.
            return file.delete();
        }
    }

    /**
     * Removes only the children the filter accepts, with accepted subdirectories removed through
     * deleteRecursively, and always keeps the directory itself. The first failed deletion returns
     * false. An exception, including a null filter, is printed and the method still returns true.
     */
    public static boolean deleteFiltered(File file, FileFilter fileFilter) {
        if (file == null) {
            return false;
        } else if (!file.exists()) {
            return true;
        } else if (!file.isDirectory()) {
            return false;
        } else {
            try {
                File[] children = file.listFiles();
                if (children != null && children.length != 0) {
                    for (File child : children) {
                        if (fileFilter.accept(child)) {
                            if (child.isFile()) {
                                if (!child.delete()) {
                                    return false;
                                }
                            } else if (child.isDirectory() && !deleteRecursively(child)) {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * Discards the result of the deletion.
     */
    public static void deletePathQuietly(String path) {
        deleteFileQuietly(new File(path));
    }

    /**
     * Returns true only when an existing file was actually deleted. Exceptions thrown by delete,
     * such as SecurityException, are swallowed and count as failure.
     */
    public static boolean deleteFileQuietly(File file) {
        if (file == null) {
            return false;
        } else {
            boolean deleted = false;
            if (file.exists()) {
                try {
                    deleted = file.delete();
                } catch (Exception e) {}
            }
            return deleted;
        }
    }


    // Decodes an MS-DOS date/time value; the bits above 32 are added as milliseconds
    public static long dosTimeToMillis(long dosTime) {
        Calendar calendar = Calendar.getInstance();
        // The fields are year (7 bits from bit 25, counted from 1980), month (4 bits from bit 21,
        // moved to Calendar's zero-based months by subtracting 1), day (5 bits from bit 16), hour
        // (5 bits from bit 11), minute (6 bits from bit 5) and seconds, which are stored in
        // 2-second units. For example, a seconds field of 7 gives (7 << 1) & 62 = 14 seconds. The
        // value is read in the default time zone.
        calendar.set((int)(1980L + ((dosTime >> 25) & 127)), (int)(((dosTime >> 21) & 15) - 1), (int)((dosTime >> 16) & 31), (int)(dosTime >> 11) & 31, (int)(dosTime >> 5) & 63, (int)((dosTime << 1) & 62));
        // Field 14 is Calendar.MILLISECOND. getInstance starts from the current time, so without
        // this the current milliseconds would leak into the result.
        calendar.set(14, 0);
        return calendar.getTime().getTime() + (dosTime >> 32);
    }

    public static boolean fileExists(String path) {
        return (new File(path)).exists();
    }


    /**
     * "mounted" is Environment.MEDIA_MOUNTED. An empty string is returned when external storage is
     * not mounted or the app's external files directory is unavailable.
     */
    public static String getExternalFilesPath(Context context) {
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return "";
        } else {
            File directory = context.getExternalFilesDir(null);
            return directory != null ? directory.getAbsolutePath() : "";
        }
    }

    /**
     * Takes the text after the last '/'. A path with no slash is returned whole, since lastIndexOf
     * gives -1 and the substring starts at 0. A trailing slash gives an empty name. For example,
     * "dir/a.txt" gives "a.txt".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        } else {
            int separatorIndex = path.lastIndexOf('/');
            String name = path.substring(separatorIndex + 1);
            return name;
        }
    }

    /**
     * Removes only the last extension, so "dir/archive.tar.gz" gives "archive.tar" and
     * "dir/.hidden" gives an empty string. A name with no dot stays as it is, and a null path
     * gives null.
     */
    public static String getBaseName(String path) {
        String name = FileUtils.getFileName(path);
        if (name != null) {
            int dotIndex = name.lastIndexOf('.');
            if (name.lastIndexOf('/') > dotIndex) {
                dotIndex = -1;
            }

            if (dotIndex != -1) {
                name = name.substring(0, dotIndex);
            }
        }

        return name;
    }

    public static Layout.Alignment getAlignment(Resources resources, String text, int gravity) {
        int layoutDirection = resources.getConfiguration().getLayoutDirection();
        Layout.Alignment alignment;
        // Swap start and end for right-to-left text in a right-to-left layout
        if (text != null && layoutDirection == 1 && (new Bidi(text.toString(), -2)).isRightToLeft()) {
            if (gravity == 8388611) {
                gravity = 8388613;
            } else if (gravity == 8388613) {
                gravity = 8388611;
            }
        }

        // The relative gravity is resolved to LEFT or RIGHT for this layout direction. Only the
        // exact values 1 (CENTER_HORIZONTAL) and 5 (RIGHT) are matched, so a gravity that also
        // carries vertical bits, such as CENTER (17), falls through to ALIGN_NORMAL. For example,
        // START with right-to-left text in a right-to-left layout is swapped to END, which
        // resolves to LEFT (3) and gives ALIGN_NORMAL.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        switch(absoluteGravity) {
            case 1:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }

        return alignment;
    }

    /**
     * Reads the stream to its end in 8 KB chunks. It returns null on an IOException, and the
     * finally block closes the stream even on that early return.
     */
    public static byte[] readStreamBytes(FileInputStream stream) {
        ByteArrayOutputStream output = null;
        byte[] result;
        try  {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];

            while (true) {
                int length = stream.read(buffer, 0, 8192);
                if (length == -1) {
                    result = output.toByteArray();
                    break;
                }

                output.write(buffer, 0, length);
            }
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                stream.close();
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

        return result;
    }

     public static boolean isPointInCircle(float x, float y, PointF center, float radius) {
        double x1 = Math.pow(x - center.x, 2.0D);
        double y1 = Math.pow(y - center.y, 2.0D);
        // The test is strict, so a point exactly on the circle counts as outside. For example,
        // with center (0,0) and radius 5, the point (3,4) gives 9 + 16 = 25, which is not less
        // than 25.
        return x1 + y1 < Math.pow(radius, 2.0D);
    }

    public static boolean isLayoutRtl(StaticLayout layout, Resources resources) {
        boolean result = false;
        if (layout != null) {
            Layout.Alignment alignment = layout.getAlignment();
            boolean opposite = alignment == Layout.Alignment.ALIGN_OPPOSITE;
            boolean rtlStart = layout.isRtlCharAt(0);
            boolean rtl;
            // This condition reduces to "not ALIGN_OPPOSITE and the first character is not RTL".
            // In other words, rtl is set whenever the alignment is ALIGN_OPPOSITE or the text
            // starts with a right-to-left character.
            if ((opposite && rtlStart || !opposite && !rtlStart) && !rtlStart) {
                rtl = false;
            } else {
                rtl = true;
            }

            // An ALIGN_NORMAL layout whose text starts left to right follows the resources' layout
            // direction. ALIGN_OPPOSITE combined with right-to-left text at the start leaves the
            // result false. Every other combination returns rtl, so CENTER with left-to-right text
            // gives false, and a null layout gives false.
            if (!rtl && layout.getAlignment() == Layout.Alignment.ALIGN_NORMAL) {
                if (resources.getConfiguration().getLayoutDirection() == 1) {
                    result = true;
                }
            } else if (layout.getAlignment() != Layout.Alignment.ALIGN_OPPOSITE || !rtlStart) {
                result = rtl;
            }
        }

        return result;
    }






    /**
     * A rename is tried first. If it fails, the file is copied and then the source is deleted. If
     * the copy throws, the source is left in place. If the source cannot be deleted, the
     * destination is removed as well, so the file does not end up in both places, and an
     * IOException is raised.
     */
    public static void moveFile(File source, File destination) throws IOException {
        if (!source.renameTo(destination)) {
            copyFile(source, destination);
            if (!source.delete()) {
                // Best effort removal of the copy before failing
                try {
                    destination.delete();
                } catch (Exception e) {}

                throw new IOException("Failed to delete original file '" + source + "' after copy to '" + destination + "'");
            }
        }
    }


}
