/*
 * Extends AdListener without overriding anything, so all callbacks keep inherited behavior.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdListener;

public final class NoOpAdListener extends AdListener {
}
