/*
 * Marker interface extending IInterface that adds no methods.
 */
package ir.tapsell.plus;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
