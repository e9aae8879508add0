/*
 * Walks a WeakMap's references and values at matching indexes, yielding transform(key, value) for
 * each slot whose weak key is still live and whose value is non-null. init positions the iterator
 * on the first such slot before any hasNext call.
 */
package ir.tapsell.plus

class MapEntryIterator(@JvmField val map: WeakMap, @JvmField val transform: ComputeFunction) : MutableIterator<Any?>, MarkerInterface {
    @JvmField
    var index = -1
    lateinit var key: Any
    lateinit var value: Any

    init {
        moveToNextEntry()
    }

    fun moveToNextEntry() {
        // index reaching map.size marks the end, which both hasNext and next check.
        while (++index < map.size) {
            val ref = map.references[index] as HashedWeakReference<*>?
            val k = ref?.get() ?: continue
            key = k
            var v = map.values[index]
            // An OptionalValue is replaced by its value before the null check.
            if ( v is OptionalValue ) v = v.value
            value = v ?: continue
            break
        }
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): Any? {
        if ( index >= map.size ) throw NoSuchElementException()
        val entry = transform.invoke(key, value)
        moveToNextEntry()
        return entry
    }

    override fun remove() {
        throw UnsupportedOperationException("not implemented")
    }
}
