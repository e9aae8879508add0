/*
 * A button that can swap its icon for a spinning white circular indicator and block clicks until
 * the indicator is removed; showProgress and hideProgress toggle both together, so calls should
 * alternate.
 */
package com.calrirel.picodic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.calrirel.picodic.R
import com.calrirel.view.PersianButton

@SuppressLint("PrivateResource")
class MaterialProgressButton : PersianButton {
    /**
     * Built on the first showProgress call and reused after that. It uses the extra-small circular
     * indicator style with one white color.
     */
    private val progressDrawableBackward: IndeterminateDrawable<CircularProgressIndicatorSpec> by lazy {
        val spec = CircularProgressIndicatorSpec(
            context,
            null,
            0,
            com.google.android.material.R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall
        )
        spec.indicatorColors = intArrayOf(resources.getColor(R.color.white))
        val indicatorDrawable: IndeterminateDrawable<CircularProgressIndicatorSpec> =
            IndeterminateDrawable.createCircularDrawable(context, spec)
        // Passing true for restart starts the indicator's animation from the beginning when the
        // drawable is first created.
        indicatorDrawable.setVisible(true, true)
        indicatorDrawable
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Clearing the icon removes the indicator and lets the button take clicks again.
     */
    fun hideProgress() {
        this.icon = null
        isClickable = true
    }

    fun init() {
        // All three constructors call this, so any icon, including the indicator, sits at the end
        // of the button.
        this.iconGravity = ICON_GRAVITY_END
    }

    fun showProgress() {
        this.icon = progressDrawableBackward
        isClickable = false
    }
}
