/*
 * Immutable value holder whose four fields are fixed by the constructor; ExamTypeAdapter reads
 * title, color and iconRes to draw a cell.
 */
package ir.tapsell.plus;

/**
 * One row of a chapter's exam list: the quiz type it opens, with its title, color and icon.
 */
public final class ExamTypeItem {
    public final String title;
    public final int color;
    /**
     * A drawable resource id, passed to setImageResource by the adapter.
     */
    public final int iconRes;
    public final int quizType;

    public ExamTypeItem(String title, int color, int iconRes, int quizType) {
        this.title = title;
        this.color = color;
        this.iconRes = iconRes;
        this.quizType = quizType;
    }
}
