/*
 * File name filter that accepts names starting with the prefix followed by a dot, so prefix "abc"
 * accepts "abc.db" but rejects "abcd.db" and "abc".
 */
package ir.tapsell.plus;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
	public final String prefix;

	public PrefixFilenameFilter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public final boolean accept(File dir, String name) {
		return name.startsWith(prefix + ".");
	}
}
