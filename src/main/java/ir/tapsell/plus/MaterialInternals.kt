/*
 * Kotlin extension properties and functions that read and write private fields and call private
 * methods of Material view classes through Java reflection. Every access looks the member up again
 * with getDeclaredField or getDeclaredMethod on the exact declaring class and makes it accessible
 * first; nothing is cached. Getters and setters act on the live view object, so a write here
 * changes what the view itself later reads.
 */
package ir.tapsell.plus

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import java.lang.reflect.Field
import java.lang.reflect.Method

/*
 * Access to the non-public state of Material views that ActionListener's inset and size roles
 * read and write (the same state the views' own listeners use). Each accessor reaches the member
 * of the served Material class by reflection.
 */

private fun field(owner: Class<*>, name: String): Field =
    owner.getDeclaredField(name).apply { isAccessible = true }

/**
 * getDeclaredMethod matches by name and parameter types, so the types must be listed exactly; it
 * searches only the given class, not its superclasses, and throws NoSuchMethodException when
 * nothing matches.
 */
private fun method(owner: Class<*>, name: String, vararg types: Class<*>): Method =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }

/**
 * invoke returns the boxed result, which the cast unboxes to Int; an exception thrown inside the
 * method arrives wrapped in InvocationTargetException.
 */
val ExtendedFloatingActionButton.collapsedSize: Int
    get() = method(ExtendedFloatingActionButton::class.java, "getCollapsedSize").invoke(this) as Int

val ExtendedFloatingActionButton.collapsedPadding: Int
    get() = method(ExtendedFloatingActionButton::class.java, "getCollapsedPadding").invoke(this) as Int

val BottomAppBar.paddingBottomSystemWindowInsets: Boolean
    get() = field(BottomAppBar::class.java, "paddingBottomSystemWindowInsets").getBoolean(this)

val BottomAppBar.paddingLeftSystemWindowInsets: Boolean
    get() = field(BottomAppBar::class.java, "paddingLeftSystemWindowInsets").getBoolean(this)

val BottomAppBar.paddingRightSystemWindowInsets: Boolean
    get() = field(BottomAppBar::class.java, "paddingRightSystemWindowInsets").getBoolean(this)

/**
 * The setters write the field directly, so the view's own code that reads these insets sees the
 * new value without any setter of the view running.
 */
var BottomAppBar.bottomInset: Int
    get() = field(BottomAppBar::class.java, "bottomInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "bottomInset").setInt(this, value)

var BottomAppBar.leftInset: Int
    get() = field(BottomAppBar::class.java, "leftInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "leftInset").setInt(this, value)

var BottomAppBar.rightInset: Int
    get() = field(BottomAppBar::class.java, "rightInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "rightInset").setInt(this, value)

fun BottomAppBar.cancelAnimations() {
    method(BottomAppBar::class.java, "cancelAnimations").invoke(this)
}

fun BottomAppBar.setCutoutStateAndTranslateFab() {
    method(BottomAppBar::class.java, "setCutoutStateAndTranslateFab").invoke(this)
}

fun BottomAppBar.setActionMenuViewPosition() {
    method(BottomAppBar::class.java, "setActionMenuViewPosition").invoke(this)
}

/**
 * The stored value may be null, hence the nullable type; setting null clears it.
 */
var CollapsingToolbarLayout.lastInsets: WindowInsetsCompat?
    get() = field(CollapsingToolbarLayout::class.java, "lastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(CollapsingToolbarLayout::class.java, "lastInsets").set(this, value)

// A missing Rect is created and stored on first read, as the inset listener would do.
var ScrimInsetsFrameLayout.insets: Rect
    get() = (field(ScrimInsetsFrameLayout::class.java, "insets").get(this) as Rect?)
        ?: Rect().also { field(ScrimInsetsFrameLayout::class.java, "insets").set(this, it) }
    set(value) = field(ScrimInsetsFrameLayout::class.java, "insets").set(this, value)

val ScrimInsetsFrameLayout.insetForeground: Drawable?
    get() = field(ScrimInsetsFrameLayout::class.java, "insetForeground").get(this) as Drawable?

fun ScrimInsetsFrameLayout.onInsetsChanged(insets: WindowInsetsCompat) {
    // The parameter type is given so the lookup finds the one-argument onInsetsChanged that takes
    // a WindowInsetsCompat.
    method(ScrimInsetsFrameLayout::class.java, "onInsetsChanged", WindowInsetsCompat::class.java).invoke(this, insets)
}
