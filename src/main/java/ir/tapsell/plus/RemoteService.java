/*
 * Empty IInterface subtype that adds no methods beyond asBinder.
 */
package ir.tapsell.plus;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
