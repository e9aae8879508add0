package ir.tapsell.plus;

/**
 * One review answer on a day, as the reviewed-cards chart counts them
 * (FragmentReviewedCardsStat).
 */
public final class Qs {
    /** the day of the review, "yyyy-MM-dd" */
    public String a;
    /** 1 when the answer was right, else 0 */
    public int b;
    /** 1 when the answer was wrong, else 0 */
    public int c;
}
