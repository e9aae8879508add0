/*
 * Central builder of Material alert dialogs in the app's look. Each show method follows one order:
 * create the builder, add an optional custom title, set the content, call show, and only then
 * styleDialog, because the message and button views exist only after the dialog is shown.
 * FontLoader.getTypeface is called with 14 for buttons, 10 for body text and 13 for titles.
 * Callers get nothing back, a shown dialog they must dismiss themselves, or a builder to finish.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's dialogs: app font, right-to-left text, custom titles.
 */
public final class DialogFactory {

    /**
     * Static members only; the private constructor blocks instances.
     */
    private DialogFactory() {
    }

    /**
     * A confirm dialog builder; the caller adds the buttons and shows it.
     */
    public static DialogBuilder create(Context c, int titleRes, int msgRes) {
        // Both resource ids are resolved to strings at once, so an unknown id throws
        // Resources.NotFoundException here, before any button is added.
        return new DialogBuilder(c, c.getString(titleRes), c.getString(msgRes));
    }

    public static MaterialAlertDialogBuilder createBuilder(Context c) {
        return new MaterialAlertDialogBuilder(c);
    }

    /**
     * Applies the app font and right-to-left direction to a dialog that is already shown.
     */
    public static void styleDialog(Context c, AlertDialog d) {
        // getWindow may be null, in which case the direction stays as it is and only the fonts
        // change.
        if (d.getWindow() != null) {
            d.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        Typeface typeface = FontLoader.getTypeface(c, 14);
        // findViewById returns null before show or when a dialog has no such view, so every view
        // is null-checked.
        TextView message = d.findViewById(android.R.id.message);
        if (message != null) {
            message.setTypeface(FontLoader.getTypeface(c, 10));
        }
        // button1, button2 and button3 are the positive, negative and neutral buttons; the ones a
        // dialog lacks are skipped.
        int[] buttons = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        for (int id : buttons) {
            Button button = d.findViewById(id);
            if (button != null) {
                button.setTypeface(typeface);
            }
        }
    }

    /**
     * Sets a custom title view in the app font, with the given gravity.
     */
    public static void applyTitle(Context c, AlertDialog.Builder b, CharSequence title, int gravity) {
        TextView titleView = new MaterialTextView(c);
        titleView.setText(title);
        titleView.setTypeface(FontLoader.getTypeface(c, 13));
        titleView.setTextSize(18);
        // Vertical centring is added to whatever horizontal gravity the caller passes;
        // Gravity.RIGHT, for example, gives right-aligned, vertically centred text.
        titleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int padding = ErrorLogger.dpToPx(c, 20);
        // The bottom padding is smaller than the top and sides, which keeps the title close to the
        // content below.
        titleView.setPadding(padding, padding, padding, ErrorLogger.dpToPx(c, 8));
        b.setCustomTitle(titleView);
    }

    /**
     * Shows the items as a list; a tap reports the index to onChosen and closes the dialog.
     */
    public static void showChoiceDialog(Activity a, String title, ArrayList<String> items, ChoiceListener onChosen) {
        MaterialAlertDialogBuilder builder = createBuilder(a);
        // A null or empty title adds no title view, so the dialog shows no title row.
        if (!TextUtils.isEmpty(title)) {
            applyTitle(a, builder, title, Gravity.RIGHT);
        }
        // The list needs an array, so the items are copied; a null onChosen still lets a tap close
        // the dialog.
        builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> {
            if (onChosen != null) {
                onChosen.onItemSelected(which);
            }
            dialog.dismiss();
        });
        // show both creates and displays the dialog, which styleDialog needs before it can find
        // the views.
        AlertDialog dialog = builder.show();
        styleDialog(a, dialog);
    }

    /**
     * The list of showChoiceDialog with checkedItem checked (the image-text language, first one
     * checked).
     */
    public static void showChoiceDialog(Activity a, String title, ArrayList<String> items, int checkedItem, ChoiceListener onChosen) {
        // Passes every argument on unchanged, so both names show the same radio list.
        showSingleChoiceDialog(a, title, items, checkedItem, onChosen);
    }

    /**
     * Shows the items as radio rows with checkedItem checked; a tap reports the index to onChosen
     * and closes the dialog.
     */
    public static void showSingleChoiceDialog(Activity a, String title, List<String> items, int checkedItem, ChoiceListener onChosen) {
        MaterialAlertDialogBuilder builder = createBuilder(a);
        if (!TextUtils.isEmpty(title)) {
            applyTitle(a, builder, title, Gravity.RIGHT);
        }
        // A checkedItem of -1 shows no row checked; a tap both reports and closes, so the dialog
        // has no confirm button.
        builder.setSingleChoiceItems(items.toArray(new CharSequence[0]), checkedItem, (dialog, which) -> {
            if (onChosen != null) {
                onChosen.onItemSelected(which);
            }
            dialog.dismiss();
        });
        AlertDialog dialog = builder.show();
        styleDialog(a, dialog);
        // getListView is available only after show; the list is set right-to-left on its own,
        // apart from the window.
        dialog.getListView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Message dialog with one positive button labelled by the ok_text string; with a null l the
     * button only closes the dialog.
     */
    public static void showMessage(Context c, String title, String msg, DialogInterface.OnClickListener l) {
        MaterialAlertDialogBuilder builder = createBuilder(c);
        if (!TextUtils.isEmpty(title)) {
            applyTitle(c, builder, title, Gravity.RIGHT);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok_text, l);
        AlertDialog dialog = builder.show();
        styleDialog(c, dialog);
    }

    /**
     * A shown, non-cancelable dialog with a spinner; the caller dismisses it.
     */
    public static AlertDialog createLoadingDialog(Context c) {
        // Without a message only the spinner is shown.
        return showProgress(c, null);
    }

    /**
     * A shown, non-cancelable dialog with a spinner and msg; the caller dismisses it.
     */
    public static AlertDialog showWaitDialog(Context c, String msg) {
        // Same dialog as createLoadingDialog, with the text placed beside the spinner.
        return showProgress(c, msg);
    }

    /**
     * Builds a horizontal right-to-left row of a spinner and an optional text;
     * setCancelable(false) keeps back presses and outside taps from closing it, so the caller must
     * keep the returned dialog and dismiss it.
     */
    private static AlertDialog showProgress(Context c, String msg) {
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        int padding = ErrorLogger.dpToPx(c, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(c));
        // An empty msg adds no text view, which is the createLoadingDialog case.
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new MaterialTextView(c);
            text.setText(msg);
            text.setTypeface(FontLoader.getTypeface(c, 10));
            text.setPadding(padding, 0, padding, 0);
            layout.addView(text);
        }
        MaterialAlertDialogBuilder builder = createBuilder(c);
        builder.setView(layout);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        styleDialog(c, dialog);
        return dialog;
    }

    /**
     * An input dialog: the EditText shows hint and starts with text; the positive button hands
     * the typed text to onDone and closes the dialog, the negative one only closes it.
     */
    public static void showInputDialog(Context c, String title, String hint, String text, String positiveText, SearchCallback onDone) {
        // The layout must contain txtInput, btnYes and btnNo; a missing id makes the first call on
        // that view throw NullPointerException.
        View view = android.view.LayoutInflater.from(c).inflate(R.layout.dialog_input_text, null);
        android.widget.EditText input = view.findViewById(R.id.txtInput);
        input.setHint(hint);
        input.setText(text);
        input.setTypeface(FontLoader.getTypeface(c, 10));
        Button yes = view.findViewById(R.id.btnYes);
        Button no = view.findViewById(R.id.btnNo);
        yes.setText(positiveText);
        MaterialAlertDialogBuilder builder = createBuilder(c);
        if (!TextUtils.isEmpty(title)) {
            applyTitle(c, builder, title, Gravity.RIGHT);
        }
        builder.setView(view);
        // The buttons belong to the layout, not to the dialog, so styleDialog does not reach them
        // and their font is set afterwards.
        AlertDialog dialog = builder.show();
        styleDialog(c, dialog);
        yes.setTypeface(FontLoader.getTypeface(c, 14));
        no.setTypeface(FontLoader.getTypeface(c, 14));
        // The dialog is dismissed before onDone runs; onDone gets the field's Editable as it is at
        // tap time and must not be null.
        yes.setOnClickListener(v -> {
            dialog.dismiss();
            onDone.afterTextChanged(input.getText());
        });
        no.setOnClickListener(v -> dialog.dismiss());
    }
}
