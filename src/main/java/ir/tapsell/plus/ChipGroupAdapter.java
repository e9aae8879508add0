/*
 * Routes callbacks from tutorials, idiom lookups and animators to the object held in target.
 * onAction either advances a tutorial builder's prompt sequence or, for types 1 and 12, records a
 * tutorial as shown and turns item clicks back on. onData passes a translation string to an idioms
 * fragment, and createAnimator returns the stored animator. The constructors fix type and either
 * take target directly or, given only a type, create an empty container for it.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.calrirel.picodic.flashcard.FragmentIdioms;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.leitner.CardListTutorial;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single class that serves many callback roles. Each method casts target to the type it needs,
 * so target must match the role being called or the cast throws ClassCastException. type selects
 * the branch in onAction.
 */
public final class ChipGroupAdapter implements ActionCallback2, EmptyListener, AnimatorProvider {
    public Object target;
    public final int type;

    public ChipGroupAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (type) {
            default: {
                TutorialBuilder iSVar = (TutorialBuilder) target;
                // sequence is incremented before the size check, so it becomes the index of the
                // prompt to show; with 3 queued prompts and sequence 1 it becomes 2 and prompt 2
                // is shown, and the next call makes it 3, which finds no prompt and goes to the
                // listener.
                iSVar.sequence++;
                if (((ArrayList) iSVar.queue).size() > iSVar.sequence)
                    iSVar.showPrompt(iSVar.sequence);
                else {
                    ActionCallback2 listener = (ActionCallback2) iSVar.connector;
                    if (listener != null) {
                        listener.onAction();
                        // The reset to -1 happens only when a listener exists, so the next
                        // onAction starts again at prompt 0; with no connector, sequence stays
                        // past the end.
                        iSVar.sequence = -1;
                    }
                }
                return;
            }
            case 1: {
                CardListTutorial plex = (CardListTutorial) target;
                AppDbUtils.markActivityShown(plex.activity, ActivityCardList.class, 2);
                plex.activity.cardAdapter.setEnableItemClick(true);
                return;
            }
            case 12: {
                ReviewTutorialRunnable l = (ReviewTutorialRunnable) target;
                // Failures are logged under a tag instead of propagated; if an early step throws,
                // the later ones (scroll enabling, leaving tutorial mode) are skipped.
                try {
                    AppDbUtils.markActivityShown(l.fragment.getContext(), FragmentReviewWords.class, 2);
                    l.fragment.cardsAdapter.setEnableItemClick(true);
                    l.layoutManager.setScrollEnabled(true);
                    l.fragment.isTutorialMode = false;
                } catch (Exception e) {
                    ErrorLogger.logException("FRW-onSequenceComplete", e);
                }
                return;
            }
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return (ValueAnimator) target;
    }

    public void onData(Object translation) {
        FragmentIdioms f = (FragmentIdioms) target;
        f.showMean((String) translation);
    }

    /**
     * The boolean is ignored and target is left null.
     */
    public ChipGroupAdapter(int type, boolean unused) {
        this.type = type;
    }

    public ChipGroupAdapter(int type) {
        this.type = type;
        // Type 7 leaves target null, type 8 gets an empty SparseArray, and every other type gets
        // an empty ArrayDeque with initial capacity 0.
        switch (type) {
            case 7:
                target = null;
                return;
            case 8:
                target = new SparseArray<>();
                return;
            default:
                target = new ArrayDeque<>(0);
                return;
        }
    }
}
