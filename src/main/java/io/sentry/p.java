/*
 * Serves as one callback object for a microphone permission result, an image load result and a
 * Leitner category pick. The int given to a constructor stores the role, and the three Object
 * slots carry that role's inputs, which each callback casts back to its own types. On permission,
 * the stored fragment either opens a quiz with the stored quiz item and list or shows a snackbar.
 * On an image error, the adapter drops the failed row and the error is logged. On a category pick,
 * the stored cards are written into the Leitner tables, a summary toast is shown, and an optional
 * listener is told the work is done.
 */
package io.sentry;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.ContentValuesKt;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.ImageUrlAdapter;
import com.calrirel.picodic.flashcard.FragmentManageChapter;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.entity.Category;
import com.squareup.picasso.Callback;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.CategoryListener;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.LeitnerCache;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.PermissionCallback;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.TimeUtil;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.ExamTypeItem;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Each instance plays one role, chosen by a_3 in its constructor. The meaning and type of b_3, c
 * and d_2 depend on that role. Methods cast the fields to what their own role stores, so calling a
 * method on an instance of another role fails with a ClassCastException.
 * The app's roles: 10 starts a chapter quiz after the microphone permission
 * (FragmentManageChapter), 13 adds a chapter's cards to the chosen Leitner category, 15 is the
 * Picasso callback of an ImageUrlAdapter row.
 */
public class p implements PermissionCallback, Callback, CategoryListener {
    // Selects which role this instance plays; the meaning of the other fields depends on it.
    public int a_3;
    /**
     * Read as an ExamTypeItem by permissionGranted, as the image URL by onError and as the Context
     * by onResult.
     */
    public Object b_3;
    /**
     * Read as the quiz item list by permissionGranted, as a BaseViewHolder by onError and as the
     * list of FlashcardItem by onResult.
     */
    public Object c;
    /**
     * Read as a FragmentManageChapter by the permission callbacks, as an ImageUrlAdapter by
     * onError and as a Listener, which may be null, by onResult.
     */
    public Object d_2;

    /**
     * Stores the arguments in the order b_3, c, d_2.
     */
    public p(Object first, Object second, Object third, int kind) {
        a_3 = kind;
        b_3 = first;
        c = second;
        d_2 = third;
    }

    /**
     * Rotates the slots compared with the four-argument constructor: first goes to d_2, second to
     * b_3 and third to c. The boolean is never read; it only keeps this signature distinct.
     */
    public p(Object first, Object second, Object third, int kind, boolean overloadMarker) {
        a_3 = kind;
        d_2 = first;
        b_3 = second;
        c = third;
    }

    /**
     * Fixes the role at 15; the URL is used only in the error log.
     */
    public p(ImageUrlAdapter adapter, BaseViewHolder viewHolder, String url) {
        a_3 = 15;
        this.d_2 = adapter;
        c = viewHolder;
        this.b_3 = url;
    }

    @Override
    public void permissionRefused() {
        // The fragment's activity and view host the snackbar, and ColorClickListener receives kind
        // 24 and this instance as its action.
        Fragment fragmentManageChapter = (FragmentManageChapter) this.d_2;
        SnackbarHelper.showWithAction(fragmentManageChapter.getActivity(), fragmentManageChapter.getView(),
                "\u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646(\u062c\u0647\u062a \u06af\u0648\u0634 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0635\u062f\u0627\u06cc \u0634\u0645\u0627) \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
                new ColorClickListener(24, this));
    }

    @Override
    public void permissionGranted() {
        // The stored quiz item and list go straight to the fragment; nothing from the permission
        // request itself is used.
        ExamTypeItem quiz = (ExamTypeItem) this.b_3;
        List items = (List) c;
        ((FragmentManageChapter) d_2).showFragmentQuiz(quiz, items);
    }

    @Override
    public void onError(Exception exception) {
        // Removes the row at the holder's current adapter position; any exception from the removal
        // is swallowed so the error below is still printed and logged.
        try {
            ((ImageUrlAdapter) d_2).remove(((BaseViewHolder) c).getAdapterPosition());
        } catch (Exception ignored) {
        }
        exception.printStackTrace();
        // The URL from b_3 is logged with the exception under a fixed tag.
        ErrorLogger.logError("ASR-picasso", (String) b_3, exception);
    }

    /**
     * A successful load needs no action, so the row stays.
     */
    @Override
    public void onSuccess() {
    }

    /**
     * Cards for which AppDbUtils.existsInDatabase returns true are neither inserted nor counted. A
     * null or empty list counts 0 and shows the first message without touching the database.
     */
    @Override
    public void onResult(Object item) {
        // Each new card is tagged with this category's id in both tables.
        Category category = (Category) item;
        HashMap cache = LeitnerCache.cache;
        int categoryId = category.id;
        Integer notDeleted = 0;
        Context context = (Context) this.b_3;
        List cards = (List) c;
        int addedCount;
        if (cards != null && !cards.isEmpty()) {
            // One writable handle is reused for every card in the loop.
            SQLiteDatabase database = AppDbUtils.getWritableDatabase2(context);
            addedCount = 0;
            for (FlashcardItem card : (List<FlashcardItem>) cards) {
                long rowId;
                if (AppDbUtils.existsInDatabase(database, card)) {
                    // -2 marks a skipped duplicate; because it is negative, it is not counted
                    // below.
                    rowId = -2L;
                } else {
                    String[] whereArgs = new String[1];
                    ContentValues leitnerValues = new ContentValues();
                    ContentValues baseValues = new ContentValues();
                    baseValues.put("CardId", Long.valueOf(card.id));
                    baseValues.put("DeckId", Integer.valueOf(card.getParentID()));
                    baseValues.put("SourceType", Integer.valueOf(1));
                    baseValues.put("CreatedDate", TimeUtil.currentMinuteTimestamp());
                    baseValues.put("contentText", card.subtitle);
                    baseValues.put("translateText", card.rawText);
                    Chapter chapter = card.chapter;
                    baseValues.put("langfrom", chapter.deck.getInfo(context).langWord);
                    Deck deck = chapter.deck;
                    baseValues.put("langto", deck.getInfo(context).langTranslate);
                    baseValues.put("deckTitle", deck.Title);
                    baseValues.put("pronounce1", card.primaryLabel);
                    baseValues.put("pronounce2", card.secondaryLabel);
                    baseValues.put("catid", Integer.valueOf(categoryId));
                    baseValues.put("IsDeleted", notDeleted);
                    leitnerValues.put("BoxNumber", Integer.valueOf(1));
                    // Box 1's review date is computed from the current time. It is formatted with
                    // TimeUtil.timestampFormat, while CreatedDate uses the minute timestamp.
                    Date nextLearnDate = LeitnerUtils.getNextReviewDate(context, 1, Calendar.getInstance());
                    leitnerValues.put("NextLearnDate", TimeUtil.timestampFormat.format(nextLearnDate));
                    leitnerValues.put("isActive", Integer.valueOf(1));
                    leitnerValues.put("IsDeleted", notDeleted);
                    leitnerValues.put("catid", Integer.valueOf(categoryId));
                    // The tblleitner row goes in first because its row id links the two tables.
                    // SQLiteDatabase.insert returns -1 on error, which also keeps the card out of
                    // the count.
                    rowId = database.insert("tblleitner", null, leitnerValues);
                    Long sequenceId = rowId;
                    // The new row's sequenceId is then set to its own row id, and the tblbase row
                    // gets the same value, so a card's two rows share one sequenceId.
                    ContentValues sequenceValues = ContentValuesKt.contentValuesOf(new Pair<>("sequenceId", sequenceId));
                    whereArgs[0] = String.valueOf(rowId);
                    database.update("tblleitner", sequenceValues, "id=?", whereArgs);
                    baseValues.put("sequenceId", Long.valueOf(rowId));
                    database.insert("tblbase", null, baseValues);
                }
                // Only row ids of 0 or more count as added.
                if (rowId >= 0L) {
                    addedCount++;
                }
            }
        } else {
            addedCount = 0;
        }
        // Example: 5 cards with 2 already present gives addedCount 3, which is neither 0 nor 5, so
        // the last toast shows 3 followed by its message. A null or empty list takes this first
        // branch, so cards.size() is never reached on null.
        if (addedCount == 0) {
            ToastUtil.showToast(context,
                    "\u0627\u06cc\u0646 \u0648\u0627\u0698\u06af\u0627\u0646 \u0642\u0628\u0644\u0627 \u0628\u0647 \u062c\u0639\u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a.",
                    0);
        } else if (addedCount == cards.size()) {
            // Singular and plural wording differ when every card was added.
            if (cards.size() == 1) {
                ToastUtil.showToast(context,
                        "\u0648\u0627\u0698\u0647 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                        0);
            } else {
                ToastUtil.showToast(context,
                        "\u062a\u0645\u0627\u0645 \u0648\u0627\u0698\u0647 \u0647\u0627 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                        0);
            }
        } else {
            ToastUtil.showToast(context,
                    addedCount
                    + " \u0648\u0627\u0698\u0647 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u060c\u0645\u0627\u0628\u0642\u06cc \u0642\u0628\u0644\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a",
                    0);
        }
        // The listener is notified after the toast on every path, even when nothing was added; a
        // null d_2 skips the call.
        Listener listener = (Listener) this.d_2;
        if (listener != null) {
            listener.onDone();
        }
    }
}
