package ir.tapsell.plus;

import java.io.IOException;

/**
 * Chainable writer interface in which each call returns a writer for further calls.
 */
public interface ValueWriter {
    ValueWriter name(String str) throws IOException;

    ValueWriter value(boolean z) throws IOException;
}
