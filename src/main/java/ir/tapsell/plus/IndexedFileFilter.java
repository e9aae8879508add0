/*
 * A FileFilter that switches on kind but has only a default branch, so accept returns true for
 * every file and every kind.
 */
package ir.tapsell.plus;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters picked by kind. Kind 0 accepts every file.
 */
public final class IndexedFileFilter implements FileFilter {
    public final int kind;

    public IndexedFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        switch (kind) {
            default:
                return true;
        }
    }
}
