/*
 * Combines Android's ServiceConnection with ServiceBinding into one abstract base type for
 * subclasses.
 */
package ir.tapsell.plus;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements ServiceConnection, ServiceBinding {
}
