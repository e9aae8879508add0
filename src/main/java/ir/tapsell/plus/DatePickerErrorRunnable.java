/*
 * Runnable that, when run, puts an error message built from the stored time onto a date picker
 * component.
 */
package ir.tapsell.plus;

public final class DatePickerErrorRunnable implements Runnable {
    public final long time;
    public final com.google.android.material.datepicker.g dateSelector;

    public DatePickerErrorRunnable(com.google.android.material.datepicker.g dateSelector, long time) {
        this.dateSelector = dateSelector;
        this.time = time;
    }

    @Override
    public final void run() {
        com.google.android.material.datepicker.g selector = dateSelector;
        selector.getClass();
        // Field e serves as the format pattern, and spaces in the formatted duration become char
        // 160, the non-breaking space, so the text cannot break there.
        String message = String.format(selector.e, DurationFormatter.format(this.time).replace(' ', (char) 160));
        selector.a.setError(message);
        selector.a();
    }
}
