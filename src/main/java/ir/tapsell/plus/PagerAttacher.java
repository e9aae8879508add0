/*
 * Connects the dots indicator to one of two pager kinds, chosen by the type given at construction.
 * Type 0 treats the ViewGroup as a ViewPager2 with a RecyclerView.Adapter, and any other value
 * treats it as a ViewPager with a PagerAdapter. Each method switches on type and casts its
 * arguments to match, so a mismatched view or adapter throws ClassCastException. a builds the
 * pager-specific ItemList, b reads the pager's current adapter, and c subscribes the callback to
 * that adapter's data changes.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher$registerAdapterDataChangedObserver$1;

public final class PagerAttacher extends com.tbuonomo.viewpagerdotsindicator.attacher.b {
    public final int type;

    /**
     * Only 0 is told apart; every other int selects the ViewPager path.
     */
    public PagerAttacher(int i) {
        this.type = i;
    }

    @Override
	public final ItemList a(ViewGroup attachable, Object paramT1) {

        switch (type) {
            case 0:
                ViewPager2 attachable2 = (ViewPager2) attachable;

                RecyclerView.Adapter adapter = (RecyclerView.Adapter) paramT1;
                Intrinsics.checkParameterNotNull(attachable2, (String) "attachable");
                return new ClientRequest(12, attachable2);
            default:
                ViewPager attachable1 = (ViewPager) attachable;
                PagerAdapter paramT11 = (PagerAdapter) paramT1;
                Intrinsics.checkParameterNotNull(attachable1, (String) "attachable");
                return new PrivacyManager(attachable1);
        }
    }

    @Override
	public final Object b(ViewGroup attachable) {

        switch (type) {
            case 0:
                ViewPager2 attachable1 = (ViewPager2) attachable;
                Intrinsics.checkParameterNotNull(attachable1, (String) "attachable");
                // Gives whatever adapter is currently set on the pager, which is null if none has
                // been attached yet.
                return attachable1.getAdapter();
            default:
                ViewPager attachable2 = (ViewPager) attachable;
                Intrinsics.checkParameterNotNull(attachable2, (String) "attachable");
                return attachable2.getAdapter();
        }
    }

    @Override
	public final void c(ViewGroup attachable, Object adapter, Lookup callback) {

        switch (type) {
            case 0:
                ViewPager2 attachable2 = (ViewPager2) attachable;

                RecyclerView.Adapter paramT2 = (RecyclerView.Adapter) adapter;
                Intrinsics.checkParameterNotNull(attachable2, (String) "attachable");
                // On ViewPager2, data changes are watched through the RecyclerView adapter's own
                // observer mechanism.
                paramT2.registerAdapterDataObserver(new ViewPager2Attacher$registerAdapterDataChangedObserver$1(callback));
                return;
            default:
                ViewPager attachable3 = (ViewPager) attachable;
                PagerAdapter paramT21 = (PagerAdapter) adapter;
                Intrinsics.checkParameterNotNull(attachable3, (String) "attachable");

                // On ViewPager, the callback is wrapped in a CallbackObserver and registered as a
                // DataSetObserver on the PagerAdapter.
                CallbackObserver callbackObserver = new CallbackObserver(1, callback);
                paramT21.registerDataSetObserver(callbackObserver);

                return;
        }
    }
}
