package ir.tapsell.plus;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;
import com.calrirel.picodic.translate.TranslateHistoryItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Result;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

import okio.ByteString;

public abstract class OcrHost implements HostComponent {
    public static final ObjectFactory DEFAULT_POOL = new ObjectFactory(26);

    /**
     * The order of these columns must match the positions read in readHistoryItem.
     */
    public static final String[] historyColumns = {"created", "langfrom", "langto", "textfrom", "textto", "srcTranslit", "destTranslit", "textdictionary", "accessed"};

    /**
     * After the null check, any throwable from dismiss is swallowed.
     */
    public static final void dismissDialog(AlertDialog alertDialog) {
        Preconditions2.checkNotNullParameter(alertDialog, "<this>");
        try {
            alertDialog.dismiss();
        } catch (Throwable unused) {
        }
    }

    /**
     * Applies a packed attribute block to path. A null or empty block, a zero relevant part, an
     * unmatched OS or an IOException all leave the file unchanged.
     */
    public static void applyFileAttributes(Path path, byte[] attributes) {
        if (attributes == null || attributes.length == 0) {
            return;
        }
        try {
            if (System.getProperty("os.name").toLowerCase().contains("win")) {
                // On Windows only byte 0 is read, using DOS flag bits 0, 1, 2 and 5.
                if (attributes[0] == 0) {
                    return;
                }
                DosFileAttributeView view = Files.getFileAttributeView(path, DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                if (view == null) {
                    return;
                }
                view.setReadOnly(AppSetIdFeature.isBitSet(attributes[0], 0));
                view.setHidden(AppSetIdFeature.isBitSet(attributes[0], 1));
                view.setSystem(AppSetIdFeature.isBitSet(attributes[0], 2));
                view.setArchive(AppSetIdFeature.isBitSet(attributes[0], 5));
            } else if (System.getProperty("os.name").toLowerCase().contains("mac") || System.getProperty("os.name").toLowerCase().contains("nux")) {
                // On macOS and Linux bytes 2 and 3 are read, so the block needs at least four
                // bytes. They hold the Unix mode bits with the low byte first: byte 2 bits 7 down
                // to 0 are owner write down to others execute, and bit 0 of byte 3 is owner read.
                if (attributes[2] == 0 && attributes[3] == 0) {
                    return;
                }
                HashSet<PosixFilePermission> permissions = new HashSet<>();
                addPermissionIfSet(attributes[3], 0, permissions, PosixFilePermission.OWNER_READ);
                addPermissionIfSet(attributes[2], 7, permissions, PosixFilePermission.OWNER_WRITE);
                addPermissionIfSet(attributes[2], 6, permissions, PosixFilePermission.OWNER_EXECUTE);
                addPermissionIfSet(attributes[2], 5, permissions, PosixFilePermission.GROUP_READ);
                addPermissionIfSet(attributes[2], 4, permissions, PosixFilePermission.GROUP_WRITE);
                addPermissionIfSet(attributes[2], 3, permissions, PosixFilePermission.GROUP_EXECUTE);
                addPermissionIfSet(attributes[2], 2, permissions, PosixFilePermission.OTHERS_READ);
                addPermissionIfSet(attributes[2], 1, permissions, PosixFilePermission.OTHERS_WRITE);
                addPermissionIfSet(attributes[2], 0, permissions, PosixFilePermission.OTHERS_EXECUTE);
                PosixFiles.setPermissions(path, permissions);
            }
        } catch (IOException unused) {
        }
    }

    public static void addPermissionIfSet(byte b, int bit, HashSet<PosixFilePermission> permissions, PosixFilePermission permission) {
        if (AppSetIdFeature.isBitSet(b, bit)) {
            permissions.add(permission);
        }
    }

    /**
     * Blocks the calling thread until the task completes, then returns its result. A task that is
     * already complete returns at once, without registering listeners. Any throwable, checked or
     * not, is rethrown unchanged.
     */
    public static Object awaitResult(PushTask pushTask) {
        try {
            Preconditions2.checkNotMainThread("Must not be called on the main application thread");
            Preconditions2.throwIfNull(pushTask, "Task must not be null");
            if (pushTask.isComplete()) {
                return resultOrThrow(pushTask);
            }
            CountDownCallback callback = new CountDownCallback();
            ListenerExecutor executor = TaskExecutorPool.mainExecutor;
            pushTask.addOnSuccessListener(executor, callback);
            pushTask.addOnFailureListener(executor, callback);
            TaskResult task = (TaskResult) pushTask;
            PushCallback pushCallback = new PushCallback(executor, (CompletionListener) callback);
            task.dispatcher.enqueue(pushCallback);
            task.flush();
            // The callback releases this latch on either success or failure.
            callback.latch.await();
            return resultOrThrow(pushTask);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like awaitResult but gives up after the timeout with TimeoutException. Exceptions from
     * resultOrThrow are declared here, not rethrown undeclared.
     */
    public static Object awaitResultWithTimeout(TaskResult task, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        Preconditions2.checkNotMainThread("Must not be called on the main application thread");
        Preconditions2.throwIfNull(task, "Task must not be null");
        Preconditions2.throwIfNull(timeUnit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return resultOrThrow(task);
        }
        CountDownCallback callback = new CountDownCallback();
        ListenerExecutor executor = TaskExecutorPool.mainExecutor;
        task.addOnSuccessListener(executor, callback);
        task.addOnFailureListener(executor, callback);
        PushCallback pushCallback = new PushCallback(executor, (CompletionListener) callback);
        task.dispatcher.enqueue(pushCallback);
        task.flush();
        if (callback.latch.await(timeout, timeUnit)) {
            return resultOrThrow(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    /**
     * Success returns the result and a canceled task throws CancellationException. Any other
     * outcome wraps the task's exception in ExecutionException.
     */
    public static Object resultOrThrow(PushTask pushTask) throws ExecutionException {
        if (pushTask.isSuccessful()) {
            return pushTask.getResult();
        }
        if (((TaskResult) pushTask).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(pushTask.getException());
    }

    /**
     * Writes the node for the sorted strings in [fromIndex, toIndex) whose first position bytes
     * are already matched, followed by its children. nodeOffset is where this buffer's first int
     * sits in the final trie, in ints. Requires a non-empty range in which every string is at
     * least position bytes long.
     */
    public static void serializeTrie(long nodeOffset, CertificateBuffer certificateBuffer, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        int rangeStart;
        int position = byteStringOffset;
        if (!(fromIndex < toIndex)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (int i = fromIndex; i < toIndex; i++) {
            if (!(((ByteString) byteStrings.get(i)).size() >= position)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        ByteString from = (ByteString) byteStrings.get(fromIndex);
        ByteString to = (ByteString) byteStrings.get(toIndex - 1);
        int prefixIndex = -1;
        // A string ending exactly here is a prefix of the rest and comes first because the range
        // is sorted. Its option index becomes the node's prefix index (otherwise -1), and it
        // leaves the range.
        if (position == from.size()) {
            prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
            rangeStart = fromIndex + 1;
            from = (ByteString) byteStrings.get(rangeStart);
        } else {
            rangeStart = fromIndex;
        }
        if (from.getByte(position) == to.getByte(position)) {
            // All strings in the range share this byte: write a scan node.
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int i = position; i < min && from.getByte(i) == to.getByte(i); i++) {
                scanByteCount++;
            }
            // Children start right after this node, counted in ints: the ints already in this
            // buffer, this buffer's start, two header ints, the scanned bytes and one slot for the
            // value or child pointer. With an empty buffer at node 0 and a 3-byte scan, children
            // start at 0 + 0 + 2 + 3 + 1 = 6.
            long childNodesOffset = certificateBuffer.size / 4L + nodeOffset + 2 + scanByteCount + 1L;
            // A negative first int marks a scan node. The scan covers at least one byte here, so
            // the value is never zero; a select node starts with its positive choice count.
            certificateBuffer.writeInt(-scanByteCount);
            certificateBuffer.writeInt(prefixIndex);
            int scanEnd = scanByteCount + position;
            while (position < scanEnd) {
                certificateBuffer.writeInt(from.getByte(position) & 255);
                position++;
            }
            // With one string left, its index is stored right after the scanned bytes instead of a
            // child pointer. That string must end exactly where the scan ends.
            if (rangeStart + 1 == toIndex) {
                if (scanEnd == ((ByteString) byteStrings.get(rangeStart)).size()) {
                    certificateBuffer.writeInt(((Number) indexes.get(rangeStart)).intValue());
                    return;
                }
                throw new IllegalStateException("Check failed.");
            }
            CertificateBuffer childNodes = new CertificateBuffer();
            // Child pointers are stored negated, while the option indexes written as values are
            // zero or more.
            certificateBuffer.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
            serializeTrie(childNodesOffset, childNodes, scanEnd, byteStrings, rangeStart, toIndex, indexes);
            certificateBuffer.writeBuffer(childNodes);
            return;
        }
        // The strings diverge at this byte: write a select node.
        int selectChoiceCount = 1;
        for (int i = rangeStart + 1; i < toIndex; i++) {
            if (((ByteString) byteStrings.get(i - 1)).getByte(position) != ((ByteString) byteStrings.get(i)).getByte(position)) {
                selectChoiceCount++;
            }
        }
        // A select node takes two header ints, one byte per choice and one value or pointer per
        // choice. With 2 choices at node 0 and an empty buffer, children start at 0 + 0 + 2 + 4 =
        // 6.
        long childNodesOffset = certificateBuffer.size / 4L + nodeOffset + 2 + selectChoiceCount * 2;
        certificateBuffer.writeInt(selectChoiceCount);
        certificateBuffer.writeInt(prefixIndex);
        for (int i = rangeStart; i < toIndex; i++) {
            byte rangeByte = ((ByteString) byteStrings.get(i)).getByte(position);
            if (i == rangeStart || rangeByte != ((ByteString) byteStrings.get(i - 1)).getByte(position)) {
                certificateBuffer.writeInt(rangeByte & 255);
            }
        }
        CertificateBuffer childNodes = new CertificateBuffer();
        int rangeIndex = rangeStart;
        while (rangeIndex < toIndex) {
            byte rangeByte = ((ByteString) byteStrings.get(rangeIndex)).getByte(position);
            int next = rangeIndex + 1;
            int rangeEnd = next;
            while (true) {
                if (rangeEnd >= toIndex) {
                    rangeEnd = toIndex;
                    break;
                } else if (rangeByte != ((ByteString) byteStrings.get(rangeEnd)).getByte(position)) {
                    break;
                } else {
                    rangeEnd++;
                }
            }
            // A lone string that ends after this byte gets its index stored in place. Any other
            // run of strings sharing this byte gets a child node.
            if (next == rangeEnd && position + 1 == ((ByteString) byteStrings.get(rangeIndex)).size()) {
                certificateBuffer.writeInt(((Number) indexes.get(rangeIndex)).intValue());
            } else {
                certificateBuffer.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
                serializeTrie(childNodesOffset, childNodes, position + 1, byteStrings, rangeIndex, rangeEnd, indexes);
            }
            rangeIndex = rangeEnd;
        }
        certificateBuffer.writeBuffer(childNodes);
    }

    /**
     * Builds a byte trie over the options; each stored value is the option's index in argument
     * order. With no options the trie is a select node with zero choices and no prefix index.
     */
    public static TrieOptions createOptions(ByteString... byteStrings) {
        if (byteStrings.length == 0) {
            return new TrieOptions(new ByteString[0], new int[]{0, -1});
        }
        ByteStringCollection byteStringCollection = new ByteStringCollection(byteStrings, false);
        ArrayList sortedFullByteStrings = new ArrayList(byteStringCollection);
        if (sortedFullByteStrings.size() > 1) {
            Collections.sort(sortedFullByteStrings);
        }
        ArrayList initialValues = new ArrayList(byteStrings.length);
        for (ByteString byteString : byteStrings) {
            initialValues.add(Integer.valueOf(-1));
        }
        Integer[] integers = (Integer[]) initialValues.toArray(new Integer[0]);
        ArrayList trieValues = CollectionHelpers.asMutableList(Arrays.copyOf(integers, integers.length));
        int optionIndex = 0;
        for (ByteString byteString : byteStrings) {
            int nextIndex = optionIndex + 1;
            int toIndex = sortedFullByteStrings.size();
            int listSize = sortedFullByteStrings.size();
            if (toIndex < 0) {
                String message = io.sentry.d.h(toIndex, "fromIndex (0) is greater than toIndex (", ").");
                throw new IllegalArgumentException(message);
            }
            if (toIndex > listSize) {
                String message = "toIndex (" + toIndex + ") is greater than size (" + listSize + ").";
                throw new IndexOutOfBoundsException(message);
            }
            // Binary search for the option's position in the sorted list.
            int high = toIndex - 1;
            int low = 0;
            int position;
            while (true) {
                if (low > high) {
                    position = -(low + 1);
                    break;
                }
                position = (low + high) >>> 1;
                int comparison = ComparisonUtils.compareValues((Comparable) sortedFullByteStrings.get(position), byteString);
                if (comparison < 0) {
                    low = position + 1;
                } else if (comparison > 0) {
                    high = position - 1;
                } else {
                    break;
                }
            }
            // The sorted list is built from the same options, so the search is expected to find
            // each one. trieValues then maps sorted position to argument index.
            trieValues.set(position, optionIndex);
            optionIndex = nextIndex;
        }
        // Sorting puts an empty option at index 0, so this single check finds it. That case is
        // rejected at the end.
        if (((ByteString) sortedFullByteStrings.get(0)).size() > 0) {
            int fullStringsBoundary = 0;
            while (fullStringsBoundary < sortedFullByteStrings.size()) {
                ByteString prefix = (ByteString) sortedFullByteStrings.get(fullStringsBoundary);
                int intersectionIndex = fullStringsBoundary;
                int startIndex = fullStringsBoundary + 1;
                int intersectionIndex2 = startIndex;
                while (intersectionIndex2 < sortedFullByteStrings.size()) {
                    ByteString candidate = (ByteString) sortedFullByteStrings.get(intersectionIndex2);
                    // Sorted order places every extension of prefix right after it. An extension
                    // with a higher option index than prefix is dropped, and one with a lower
                    // index stays. An equal-length match is a duplicate and throws.
                    if (candidate.startsWith(prefix)) {
                        if (candidate.size() != prefix.size()) {
                            if (((Number) trieValues.get(intersectionIndex2)).intValue() > ((Number) trieValues.get(intersectionIndex)).intValue()) {
                                sortedFullByteStrings.remove(intersectionIndex2);
                                trieValues.remove(intersectionIndex2);
                            } else {
                                intersectionIndex2++;
                            }
                        } else {
                            String str = "duplicate option: " + candidate;
                            throw new IllegalArgumentException(str);
                        }
                    } else {
                        break;
                    }
                }
                fullStringsBoundary = startIndex;
            }
            CertificateBuffer certificateBuffer = new CertificateBuffer();
            serializeTrie(0L, certificateBuffer, 0, sortedFullByteStrings, 0, sortedFullByteStrings.size(), trieValues);
            // The buffer holds only 4-byte ints, so size / 4 is the trie length.
            int[] trie = new int[((int) (certificateBuffer.size / 4L))];
            int trieIndex = 0;
            while (!certificateBuffer.exhausted()) {
                trie[trieIndex] = certificateBuffer.readInt();
                trieIndex++;
            }
            ByteString[] optionsCopy = Arrays.copyOf(byteStrings, byteStrings.length);
            Preconditions2.checkNotNullExpressionValue(optionsCopy, "copyOf(this, size)");
            return new TrieOptions(optionsCopy, trie);
        }
        throw new IllegalArgumentException("the empty byte string is not a supported option");
    }

    public static TaskResult forResult(Object obj) {
        TaskResult task = new TaskResult();
        task.setResult(obj);
        return task;
    }

    /**
     * Two nulls are equal, and a null first argument never equals a non-null second one.
     */
    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static ComponentDefinition registerComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        ComponentDefinitionBuilder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new io.sentry.android.core.internal.gestures.c(6, libraryVersion);
        return builder.build();
    }

    /**
     * Runs callable on executor and returns the task at once. Only the executor is checked for
     * null.
     */
    public static TaskResult callAsync(Executor executor, Callable callable) {
        Preconditions2.throwIfNull(executor, "Executor must not be null");
        TaskResult task = new TaskResult();
        executor.execute(new CallableRunnable(task, callable, 21, false));
        return task;
    }

    public static ComponentDefinition registerProvider(String str, io.sentry.B provider) {
        ComponentDefinitionBuilder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(new ComponentDependency(1, 0, Context.class));
        builder.factory = new VersionProviderFactory(str, provider);
        return builder.build();
    }

    /**
     * A status with d_2 set yields a ResolvableApiException; otherwise a plain ApiException.
     */
    public static ApiException toApiException(Status status) {
        if (status.d_2 != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public abstract void setMode(int i);

    public void doNothing() {
    }

    public abstract android.graphics.Path getPath();

    public abstract void setValue(Object value);

    public abstract void layoutItem(LayoutItem item, Rect rect);

    /**
     * Extracts archive str into str2 and returns true only if extraction reported SUCCESS and the
     * extractor closed without error. The downloaded file is deleted only on success.
     */
    public static boolean extractZip(String str, String str2, ClientRequest request) {
        ZipExtractor zipExtractor;
        boolean z;
        try {
            zipExtractor = new ZipExtractor(str);
            ZipProgress progressMonitor = zipExtractor.progressMonitor;
            z = true;
            // With runInThread set, extractAll returns at once. Progress is then polled every 100
            // ms and posted to the listener's UI handler until the monitor reports READY.
            zipExtractor.runInThread = true;
            zipExtractor.extractAll(str2);
            while (progressMonitor.state != ProgressMonitor.State.READY) {
                int percentDone = progressMonitor.percentDone;
                ActivityDownloadDictionaryExtraData onDownloadFinishedListener = (ActivityDownloadDictionaryExtraData) request.payload;
                onDownloadFinishedListener.uiHandler.post(new ProgressRunnable(percentDone, 0, onDownloadFinishedListener));
                Thread.sleep(100L);
            }
            ProgressMonitor.Result result = progressMonitor.result;
            if (result == ProgressMonitor.Result.SUCCESS) {
                FileUtils.deleteFilePath(((DictionaryDownloadTask) (DownloadTask) request.extra).getFilePath());
            } else {
                if (result == ProgressMonitor.Result.ERROR) {
                    Exception exception = progressMonitor.exception;
                    Preconditions2.checkNotNullExpressionValue(exception, "getException(...)");
                    ErrorLogger.logException("ADDE-zip", exception);
                } else if (result == ProgressMonitor.Result.CANCELLED) {
                    System.out.println("Task cancelled");
                }
                z = false;
            }
        } catch (ZipException zipException) {
            zipException.printStackTrace();
            ErrorLogger.logException("zipex-extract", zipException);
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            ErrorLogger.logException("zipex-extract", e2);
            return false;
        }
        try {
            zipExtractor.close();
            return z;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads fields by column position, following the order of historyColumns.
     */
    public static void readHistoryItem(Cursor cursor, TranslateHistoryItem item){
            item.e = cursor.getLong(0);
            item.a = cursor.getString(1);
            item.b = cursor.getString(2);
            item.c = cursor.getString(3);
            item.d = cursor.getString(4);
            item.g = cursor.getString(5);
            item.h = cursor.getString(6);
            item.i = cursor.getString(7);
            item.f = cursor.getLong(8);
    }

    /**
     * Lists the files in the same directory that pass a filter built from the name without its
     * last extension; for example, "dict.zip" gives "dict". Results are sorted, and a null listing
     * yields an empty array.
     */
    public static File[] findSiblingFiles(File file){
            String name = file.getName();

            int dot = name.lastIndexOf(".");

            String baseName = dot != -1 ? name.substring(0, dot) : name;

            File[] siblingFiles = file.getParentFile().listFiles(new PrefixFilenameFilter(baseName));
            if (siblingFiles != null) {
                Arrays.sort(siblingFiles);
                File[] files = siblingFiles;
                return files;
            } else {
                File[] files = new File[0];
                return files;
            }
    }

    // Reads the 20 most recent translation history entries.
    public static ArrayList loadTranslateHistory(ContextWrapper wrapper){
            ArrayList<TranslateHistoryItem> items = new ArrayList<>();
            SQLiteOpenHelper databaseHelper = new UserDbHelper(wrapper, 3);
            Cursor cursor = databaseHelper.getReadableDatabase().query("translatehistory", historyColumns, null, null, null, null, "created DESC", "20");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    TranslateHistoryItem item = new TranslateHistoryItem();
                    readHistoryItem(cursor, item);
                    items.add(item);
                }

            }

            cursor.close();
            databaseHelper.close();
            return items;
    }

    /**
     * Maps ordinals 0 to 5 onto 1 to 6; any other ordinal yields 1.
     */
    public static int toEnumValue(int ordinal){
            for (int value : new int[] {1, 2, 3, 4, 5, 6}) {
                if (value == 0) {
                    throw null;
                }
                if (value - 1 == ordinal) {
                    return value;
                }

            }

            return 1;
    }

    /**
     * An ExceptionalCompletion becomes a failed Result carrying its cause; anything else becomes a
     * successful Result.
     */
    public static final Object toKotlinResult(Object obj) {
        return obj instanceof ExceptionalCompletion ? Result.constructor_impl(kotlin.b.a(((ExceptionalCompletion) obj).cause)) : Result.constructor_impl(obj);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
