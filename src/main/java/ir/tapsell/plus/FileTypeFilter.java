/*
 * File filter whose accepted suffix is picked by the type code. 0 accepts everything, 1 matches
 * any name ending in .bak, 2 to 5 accept only regular files ending in .temp or .ssd, .db, .txt and
 * .bak, and any other code accepts .mp3 files. All suffix checks are case-sensitive.
 */
package ir.tapsell.plus;

import java.io.File;
import java.io.FileFilter;

public final class FileTypeFilter implements FileFilter {

    public final int type;

    public FileTypeFilter(int i) {
        this.type = i;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.type) {
            case 0:
                return true;
            // Unlike case 5 there is no isFile check, so a directory named x.bak also passes.
            case 1:
                return file.getName().endsWith(".bak");
            case 2:
                if (file.isFile()) {
                    return file.getPath().endsWith(".temp") || file.getPath().endsWith(".ssd");
                }
                return false;
            case 3:
                if (file.isFile()) {
                    return file.getPath().endsWith(".db");
                }
                return false;
            case 4:
                if (file.isFile()) {
                    return file.getPath().endsWith(".txt");
                }
                return false;
            case 5:
                if (file.isFile()) {
                    return file.getPath().endsWith(".bak");
                }
                return false;
            default:
                if (file.isFile()) {
                    return file.getPath().endsWith(".mp3");
                }
                return false;
        }
    }
}
