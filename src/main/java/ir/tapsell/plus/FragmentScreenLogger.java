package ir.tapsell.plus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calrirel.picodic.flashcard.BaseChapterFragment;

/**
 * Watches the fragments of the flashcard review screen: each chapter screen that is attached is
 * logged as a screen view (its class name) for crash reports.
 */
public final class FragmentScreenLogger extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
        if (f instanceof BaseChapterFragment) {
            AppUtil.logBugsnag("screen " + f.getClass().getSimpleName());
        }
    }
}
