/*
 * Abstract holder of DEFAULT_INDEX, fixed at 0 by the static initializer.
 */
package ir.tapsell.plus;

public abstract class ThreadLocalPool {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}
