/*
 * Declares an interface extending Android's IInterface with no members of its own.
 */
package ir.tapsell.plus;

import android.os.IInterface;

public interface AdRemoteInterface extends IInterface {
}
