/*
 * Collects title, message, button texts, listeners and list settings in public fields, then builds
 * and shows a non-cancelable Material alert dialog in show(). The content is a message, or if
 * there is none a custom view, or if neither is set a single-choice list. View-level styling such
 * as the message font, size, negative-button color and list direction can only be applied after
 * the dialog is shown, because it looks up views inside the live dialog.
 */
package ir.tapsell.plus;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public final class DialogBuilder {
    public View customView;
    public final Context context;
    public int itemLayout;
    public List items;
    public final CharSequence message;
    public String neutralText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;
    public final CharSequence title;
    public int checkedItem;
    /**
     * When true and no message or custom view is set, show() builds a single-choice list from
     * items, itemLayout and checkedItem.
     */
    public boolean isListChoice = false;
    public String positiveText = null;
    public String negativeText = null;
    /**
     * -1 means keep the default negative-button color; any other value is applied as a color int.
     */
    public int textColor = -1;
    public float messageTextSize = 15.0f;
    /**
     * Gets the checked row index when the positive button is tapped in list mode, so it must be
     * set before that tap.
     */
    public ChoiceListener listAdapterHolder = null;

    public DialogBuilder(Context context, CharSequence charSequence, CharSequence charSequence2) {
        this.context = context;
        this.message = charSequence2;
        this.title = charSequence;
    }

    public final void setNegativeButton(int textRes, DialogInterface.OnClickListener onClickListener) {
        setNegativeButton2(context.getString(textRes), onClickListener, -1);
    }

    /**
     * Uses the app's "no" string resource and keeps the default negative-button color.
     */
    public final void setNoButton(DialogInterface.OnClickListener onClickListener) {
        setNegativeButton2(context.getString(com.calrirel.picodic.R.string.no), onClickListener, -1);
    }

    public final void setNegativeButton2(String str, DialogInterface.OnClickListener onClickListener, int i) {
        this.negativeText = str;
        this.negativeListener = onClickListener;
        this.textColor = i;
    }

    /**
     * Builds, shows and returns the dialog; every builder setting must be done before this call,
     * because later field changes do not reach the returned dialog.
     */
    public final AlertDialog show() {
        Context context = this.context;
        MaterialAlertDialogBuilder builder;
        // Service and Application contexts are not activities, so they get the AppDialog style
        // passed explicitly; activity contexts go through DialogFactory.createBuilder.
        if (context instanceof Service) {
            builder = new MaterialAlertDialogBuilder(context, com.calrirel.picodic.R.style.AppDialog);
        } else if (context instanceof Application) {
            builder = new MaterialAlertDialogBuilder(context, com.calrirel.picodic.R.style.AppDialog);
        } else {
            builder = DialogFactory.createBuilder(context);
        }
        CharSequence message = this.message;
        // A non-empty message wins, and customView and the list are then ignored.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        } else {
            View customView = this.customView;
            if (customView != null) {
                builder.setView(customView);
            } else if (isListChoice) {
                builder.setSingleChoiceItems(new ArrayAdapter(context, itemLayout, items), checkedItem, null);
                // In list mode the positive button reports the list's checked position when
                // tapped; with nothing checked, ListView reports -1.
                builder.setPositiveButton(positiveText, (dialogInterface, which) -> listAdapterHolder.onItemSelected(((AlertDialog) dialogInterface).getListView().getCheckedItemPosition()));
            }
        }
        // Back presses and outside taps cannot dismiss the dialog; only its buttons close it.
        builder.setCancelable(false);
        CharSequence title = this.title;
        if (!TextUtils.isEmpty(title)) {
            DialogFactory.applyTitle(context, builder, title, 5);
        }
        // In list mode the positive button was already set above, so positiveListener is not used.
        if (!isListChoice) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        builder.setNegativeButton(negativeText, negativeListener);
        // The neutral button only dismisses the dialog, because it has no listener.
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        float textSize = this.messageTextSize;
        // The message TextView exists only after show(), and is absent when a custom view or a
        // list was used.
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTypeface(FontLoader.getTypeface(context, 10));
            messageView.setTextSize(textSize);
        }
        DialogFactory.styleDialog(context, dialog);
        if (textColor != -1) {
            ((Button) dialog.findViewById(android.R.id.button2)).setTextColor(textColor);
        }
        TextUtils.isEmpty(neutralText);
        if (isListChoice) {
            // Layout direction 1 is right-to-left, so list rows read from the right.
            dialog.getListView().setLayoutDirection(1);
        }
        return dialog;
    }

    /**
     * Resolves the text from a string resource at once, so later locale changes do not affect an
     * already configured builder.
     */
    public final void setPositiveButton(int textRes, DialogInterface.OnClickListener onClickListener) {
        positiveText = context.getString(textRes);
        this.positiveListener = onClickListener;
    }

    /**
     * Same as setPositiveButton, but with the app's "yes" string resource.
     */
    public final void setYesButton(DialogInterface.OnClickListener onClickListener) {
        positiveText = context.getString(com.calrirel.picodic.R.string.yes);
        this.positiveListener = onClickListener;
    }
}
