/*
 * Consumer bound to one FragmentManager that passes each value to one of four static
 * FragmentManager methods, chosen by the action code given at construction, after casting the
 * value to the type that method takes.
 */
package ir.tapsell.plus;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final int action;
    public final FragmentManager fragmentManager;

    public FragmentManagerConsumer(FragmentManager fragmentManager2, int action) {
        this.action = action;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void accept(Object obj) {
        // Codes 0, 1 and 2 cast to Configuration, Integer and MultiWindowModeChangedInfo; every
        // other code takes the PictureInPictureModeChangedInfo branch, so a wrong code paired with
        // another value type throws ClassCastException.
        switch (this.action) {
            case 0:
                FragmentManager.f(this.fragmentManager, (Configuration) obj);
                return;
            case 1:
                FragmentManager.a(this.fragmentManager, (Integer) obj);
                return;
            case 2:
                FragmentManager.e(this.fragmentManager, (MultiWindowModeChangedInfo) obj);
                return;
            default:
                FragmentManager.d(this.fragmentManager, (PictureInPictureModeChangedInfo) obj);
                return;
        }
    }
}
