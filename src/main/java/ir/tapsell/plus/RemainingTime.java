/*
 * Immutable set of days, hours and minutes filled in by whoever works out the review gap; the
 * class does no arithmetic or normalising itself.
 */
package ir.tapsell.plus;

/**
 * Time left until a card's next review: whole days, or hours and minutes within the same day.
 */
public final class RemainingTime {
    public final int days;
    public final int hours;
    public final int minutes;

    public RemainingTime(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }
}
