/*
 * Callback interface through which a Leitner card view reports an answer, a delete or an edit for
 * its record to the review screen.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.leitner.entity.LeitnerRecord;

/**
 * What the review screen does with the buttons of a Leitner card.
 */
public interface LeitnerCardCallback {
    /**
     * The user answered: 1 "I know it" (next box), 2 "I know it well" (two boxes on),
     * 3 "I don't know it" (back to box 1).
     */
    void onAnswer(LeitnerCardView cardView, LeitnerRecord record, int answer);

    void onDelete(LeitnerCardView cardView, LeitnerRecord record);

    void onEdit(LeitnerCardView cardView, LeitnerRecord record);
}
