package ir.tapsell.plus;

/**
 * One review answer on a day, as the reviewed-cards chart counts them
 * (FragmentReviewedCardsStat).
 */
public final class DailyReview {
    /** the day of the review, "yyyy-MM-dd" */
    public String day;
    /** 1 when the answer was right, else 0 */
    public int right;
    /** 1 when the answer was wrong, else 0 */
    public int wrong;
}
