/*
 * Declares one no-argument method, execute, returning an untyped Object.
 */
package ir.tapsell.plus;

public interface Task2 {
    public Object execute();
}
