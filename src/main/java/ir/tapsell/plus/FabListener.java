/*
 * Base floating action button callback whose hide and show hooks default to doing nothing.
 */
package ir.tapsell.plus;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListener {
    public void onHide() {
    }

    public void onShow(FloatingActionButton fab) {
    }
}
