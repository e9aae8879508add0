package ir.tapsell.plus;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Arrays;

import kotlin.io.path.CopyActionResult;

/**
 * Copies a file or link to the target, skipping the copy when the source is a directory and the target already is one.
 */
public final class FileCopier implements FileCopyContext {

    public final static FileCopier INSTANCE=new FileCopier();

    public final CopyActionResult copy2(Path source, Path target, boolean followLinks) {
        try {
            Preconditions2.checkNotNullParameter(source, "<this>");
            Preconditions2.checkNotNullParameter(target, "target");

            LinkOption[] options = followLinks ? FileLinkOptions.NO_LINK_OPTIONS : FileLinkOptions.NOFOLLOW_OPTIONS;
            // Directory onto an existing directory is skipped; the target is always checked
            // without following links.
            if (!(Files.isDirectory(source, Arrays.copyOf(options, options.length)) && Files.isDirectory(target, Arrays.copyOf(new LinkOption[]{LinkOption.NOFOLLOW_LINKS}, 1)))) {
                Path copy = Files.copy(source, target, Arrays.copyOf(options, options.length));
                Preconditions2.checkNotNullExpressionValue(copy, "copy(...)");
            }

            // Reports CONTINUE whether or not a copy took place.
            return CopyActionResult.CONTINUE;
        } catch (Throwable thrown) {
            // Checked IO exceptions escape unchanged even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
