/*
 * Text watcher for a Material date field that holds a single date. The constructor passes the
 * pattern, format, input layout and constraints to DateFormatTextWatcher and keeps the selector,
 * listener and a second layout. When a value arrives in b, it is stored in the SingleDateSelector
 * before the listener is told, so both see the same date.
 */
package ir.tapsell.plus;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class SingleDateTextWatcher extends com.google.android.material.datepicker.DateFormatTextWatcher {
    public final com.google.android.material.datepicker.OnSelectionChangedListener callback;
    public final SingleDateSelector dateSelector;
    public final TextInputLayout errorLayout;

    public SingleDateTextWatcher(SingleDateSelector dateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, com.google.android.material.datepicker.OnSelectionChangedListener mVar, TextInputLayout textInputLayout2) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.dateSelector = dateSelector;
        this.callback = mVar;
        this.errorLayout = textInputLayout2;
    }

    @Override
    public final void a() {
        // Forwards the a() event to the selection listener.
        this.errorLayout.getError();
        this.dateSelector.getClass();
        this.callback.a();
    }

    @Override
    public final void b(Long l2) {
        SingleDateSelector singleDateSelector = this.dateSelector;
        // A null value clears the selector's date. The listener then receives the value read back
        // from the selector, not the raw argument.
        if (l2 == null) {
            singleDateSelector.a = null;
        } else {
            singleDateSelector.a = l2;
        }
        singleDateSelector.getClass();
        Long l3 = singleDateSelector.a;
        this.callback.b(l3);
    }
}
