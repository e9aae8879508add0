/*
 * Holds a UTF-8 Charset constant that is resolved once, at class load. The static block also looks
 * up UTF-16, UTF-16BE, UTF-16LE, US-ASCII and ISO-8859-1 and checks that each is non-null, but
 * only UTF_8 is kept in a field.
 */
package ir.tapsell.plus;

import java.nio.charset.Charset;

public abstract class Charsets2 {
    public static final Charset UTF_8;

    /**
     * Both fields are volatile, so a value written by one thread is seen by the others; no code in
     * this class assigns them, so they start null.
     */
    public static volatile Charset fallbackCharset;
    public static volatile Charset defaultCharset;

    static {
        Charset charset = Charset.forName("UTF-8");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
        UTF_8 = charset;
        charset = Charset.forName("UTF-16");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
        charset = Charset.forName("UTF-16BE");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
        charset = Charset.forName("UTF-16LE");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
        charset = Charset.forName("US-ASCII");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
        charset = Charset.forName("ISO-8859-1");
        Preconditions2.checkNotNullOrFail(charset, "forName(...)");
    }

}
