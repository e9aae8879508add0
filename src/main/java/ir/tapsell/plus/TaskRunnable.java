package ir.tapsell.plus;

import android.graphics.drawable.RippleDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.flashcard.FragmentChapters;

/**
 * One Runnable class for deferred actions; kind picks the action and fixes how target, first and
 * second must be cast. Kind 2 restores a chapter row's ripple.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    // kind selects which deferred action this runnable performs
    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.first;
                FragmentChapters.applyRipple((RippleDrawable) this.target, holder, (RippleDrawable) this.second);
                return;
            }
        }
    }
}
