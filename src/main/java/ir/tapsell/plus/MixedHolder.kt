/*
 * MixedHolder carries an integer type and two untyped slots, and each method casts those slots to
 * the shape its role expects. In type 4, built by getDatabaseCache, target holds the application
 * and payload maps dictionary ids to read-only databases, which openDictionaryDatabase fills
 * lazily and closeDatabases empties. Type 10 collects "name=value" strings through addParam for
 * toString. A call that does not match the slots' role throws ClassCastException.
 */
package ir.tapsell.plus

import android.database.sqlite.SQLiteDatabase
import androidx.collection.SimpleArrayMap
import com.calrirel.picodic.ActivityWordMean
import com.calrirel.picodic.Dictionary
import com.calrirel.picodic.DictionaryEntry
import com.calrirel.picodic.PicodicApp
import com.calrirel.picodic.leitner.entity.Category
import com.calrirel.picodic.v2.FragmentSearch

/**
 * Multi-purpose holder; [type] selects which role the [target] and [payload] slots play.
 */
@Suppress("UNCHECKED_CAST")
class MixedHolder(@JvmField val type: Int) : StringResultCallback, ChoiceListener {
    /**
     * Receiver of callbacks or the application; cast on every use, so it must match type.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(type: Int, target: Any?, payload: Any?) : this(type) {
        this.target = target
        this.payload = payload
    }

    constructor(payload: Any?, target: Any?, type: Int, flag: Boolean) : this(type) {
        this.payload = payload
        this.target = target
    }

    /**
     * Type 10 starts with an empty list so addParam can append at once.
     */
    constructor(target: Any?) : this(10) {
        this.target = target
        this.payload = ArrayList<String>()
    }

    override fun onResult(s: String?) {
        val langTo = (payload as DictionaryEntry).dictionary.langTo
        (target as ActivityWordMean).showInnerWord(s, langTo)
    }

    fun closeDatabases() {
        val map = payload as SimpleArrayMap<Int, SQLiteDatabase>
        var i = 0
        // Closing does not remove entries, so every index is visited before the final clear.
        while (i < map.size()) {
            val database = map.valueAt(i)
            // Null or already closed handles are skipped, and a failed close is printed without
            // stopping the loop.
            if (database != null && database.isOpen) {
                try {
                    database.close()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            i++
        }
        map.clear()
    }

    fun addParam(o: Any?, s: String) {
        (payload as ArrayList<String>).add("$s=$o")
    }

    override fun onItemSelected(i: Int) {
        when (type) {
            // Type 7 puts the i-th string into the search field, and every other type hands the
            // i-th Category to the target callback.
            7 -> (target as FragmentSearch).txtSearch.setText((payload as ArrayList<String?>)[i])
            else -> (target as ResultCallback).onResult(
                (payload as ArrayList<Category?>)[i]
            )
        }
    }

    fun openDictionaryDatabase(dictionary: Dictionary): SQLiteDatabase? {
        val path = dictionary.getLocalPath(target as PicodicApp)
        // A missing file returns null and leaves the cache untouched.
        if (!FileUtils.fileExists(path)) return null
        val id = dictionary.id
        val cache: SimpleArrayMap<Int, SQLiteDatabase> = payload as SimpleArrayMap<Int, SQLiteDatabase>
        var database = cache[id]
        // A closed cached handle is reopened; if opening fails, the old handle or null is
        // returned.
        if (database == null || !database.isOpen) {
            try {
                database = SQLiteDatabase.openDatabase(
                    path, null, SQLiteDatabase.OPEN_READONLY or
                            SQLiteDatabase.NO_LOCALIZED_COLLATORS
                )
                cache.put(id, database)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return database
    }

    override fun toString(): String {
        return when (type) {
            10 -> {
                val sb = StringBuilder(100)
                sb.append(target!!.javaClass.simpleName)
                sb.append('{')
                val list = payload as ArrayList<String?>
                val size = list.size
                for (i in 0 until size) {
                    sb.append(list[i])
                    // For entries a=1 and b=2 this builds "Name{a=1, b=2}", with Name being the
                    // target's simple class name.
                    if (i < size - 1) sb.append(", ")
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var cacheInstance: MixedHolder? = null

        @JvmStatic
        fun getDatabaseCache(): MixedHolder {
            // Created once on first use, with room for 110 databases.
            if (cacheInstance == null) {
                val app = PicodicApp.instance
                val holder = MixedHolder(4)
                holder.payload = SimpleArrayMap<Int, SQLiteDatabase>(110)
                holder.target = app
                cacheInstance = holder
            }
            return cacheInstance!!
        }
    }
}
