/*
 * Contract for an ad that can be shown, closed and destroyed.
 */
package ir.tapsell.plus;

public interface AdController {
    void show();

    void close();

    void destroy();
}
