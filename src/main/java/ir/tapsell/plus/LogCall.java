/*
 * Binds a Logger2 to a fixed level and two flags, so callers pass only a message and up to three
 * objects. Each method forwards to the same seven-argument log call and fills the object slots it
 * doesn't use with null.
 */
package ir.tapsell.plus;

public final class LogCall {

    public final Logger2 logger;

    public final int level;
    public final boolean verbose;
    public final boolean secure;

    public LogCall(Logger2 logger2, int level, boolean verbose, boolean secure) {
        this.logger = logger2;

        this.level = level;
        this.verbose = verbose;
        this.secure = secure;
    }

    public final void logMessage(String str) {
        boolean secure = this.secure;

        this.logger.log(level, verbose, secure, str, null, null, null);
    }

    public final void logWithData(Object obj, String str) {
        boolean verbose = this.verbose;
        boolean secure = this.secure;
        this.logger.log(level, verbose, secure, str, obj, null, null);
    }

    /**
     * Here the message is the second parameter, while logWithThree takes it first; in both cases
     * log receives it before the objects.
     */
    public final void logWithObjects(Object obj, String str, Object obj2) {
        int level = this.level;
        boolean verbose = this.verbose;

        this.logger.log(level, verbose, secure, str, obj, obj2, null);
    }

    public final void logWithThree(String str, Object obj, Object obj2, Object obj3) {
        this.logger.log(this.level, this.verbose, this.secure, str, obj, obj2, obj3);
    }
}
