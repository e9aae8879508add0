/*
 * Sets translateModified on the card editor after any text change. SaveClickListener clears the
 * flag when it starts a fresh card.
 */
package com.calrirel.picodic.leitner;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class TranslateTextWatcher extends TextWatcherAdapter {
    public final ActivityEditCard editCard;

    public TranslateTextWatcher(ActivityEditCard activityEditCard) {
        this.editCard = activityEditCard;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.editCard.translateModified = true;
    }
}
