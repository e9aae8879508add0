/*
 * Holds shared LinkOption arrays: an empty one, which keeps the default behavior of following
 * links, and one holding NOFOLLOW_LINKS. The static block fills both arrays once, when the class
 * loads.
 */
package ir.tapsell.plus;

import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.util.Collections;

import kotlin.collections.EmptySet;

/**
 * Pre-defined link options.
 */
public abstract class FileLinkOptions {
    public static final LinkOption[] NOFOLLOW_OPTIONS;
    public static final LinkOption[] NO_LINK_OPTIONS;

    static {
        NO_LINK_OPTIONS = new LinkOption[0];
        NOFOLLOW_OPTIONS = new LinkOption[]{LinkOption.NOFOLLOW_LINKS};
        EmptySet set = EmptySet.INSTANCE;
        Preconditions2.checkNotNullValue(Collections.singleton(FileVisitOption.FOLLOW_LINKS), "singleton(...)");
    }
}
