/*
 * Binder interface whose DESCRIPTOR string is built when the class loads, by replacing each '$'
 * with '.'.
 */
package ir.tapsell.plus;

import android.os.IInterface;

public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
