/*
 * Pairs a Key with a cast function, resolving nested wrappers down to their base key.
 */
package ir.tapsell.plus

import kotlin.jvm.internal.Lambda

class ContextKey2(baseKey: Key, safeCast: SafeCastFunction) : Key {
    val safeCast: Lambda<*> = safeCast as Lambda<*>

    // Nested keys always point at the outermost base key
    val topmostKey: Key = if (baseKey is ContextKey2) baseKey.topmostKey else baseKey
}
