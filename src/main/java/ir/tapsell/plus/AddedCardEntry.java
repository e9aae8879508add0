package ir.tapsell.plus;

/**
 * One card added on a day, as the added-cards chart counts them (FragmentAddedCardsStat).
 */
public final class AddedCardEntry {
    /** the day it was added, "yyyy-MM-dd" */
    public String day;
}
