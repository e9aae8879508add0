/*
 * Empty extension of Android's IInterface, for binder-backed service interfaces.
 */
package ir.tapsell.plus;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
