// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), which no registry here serves; it keeps the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** What every chart part shares: whether it is drawn, its typeface and its text colour. */
public abstract class ComponentBase {
    /** enabled */
    public boolean a = true;
    /** typeface, or null for the default */
    public Typeface d;
    /** text colour */
    public int f = 0xFF000000;
}
