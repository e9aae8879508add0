/*
 * Wraps a source and a function as a lazily iterated sequence. Mode 0 filters an element sequence
 * by a predicate, and mode 1 generates values from an initial-value lambda and a next-value
 * function.
 */
package ir.tapsell.plus

import kotlin.jvm.internal.Lambda

class SequenceWrapper : ItemSequence {
    val mode: Int
    // 0: source filtered by a predicate, 1: values generated from an initial value
    val source: Any
    val function: Invoker
    constructor(getInitialValue: Lookup, getNextValue: Invoker) {
        mode = 1
        source = getInitialValue as Lambda<*>
        function = getNextValue
    }
    constructor(source: ElementSequence, predicate: Invoker) {
        mode = 0
        this.source = source
        this.function = predicate
    }

    override fun iterator(): Iterator<Any?> {

        // Each call builds a new iterator over this wrapper's fields.
        return when(mode) {
            0 -> {
                val iterator: Iterator<Any?> = PredicateIterator(this)

                iterator
            }
            else -> GeneratorIterator(this)
        }
    }
}
