/*
 * Keeps the toolbar's bold, italic and underline buttons in step with the editor's format state.
 * On every report, the toolbar is reset and each matching type in the list checks its button.
 * Unrelated types change nothing.
 */
package com.calrirel.picodic.leitner;

import com.calrirel.picodic.view.editor.OnFormatStateChangeListener;
import com.calrirel.picodic.view.editor.RichEditor;

import java.util.ArrayList;
import java.util.Iterator;

public final class FormatStateListener implements OnFormatStateChangeListener {
    public final ActivityEditCard editCard;

    public FormatStateListener(ActivityEditCard activityEditCard) {
        this.editCard = activityEditCard;
    }

    @Override
    public final void onFormatStateChange(ArrayList arrayList) {
        ActivityEditCard activityEditCard = this.editCard;
        // Nothing below unchecks a button, so resetting first is what clears a style that the new
        // list no longer contains.
        activityEditCard.resetCommandToolbar();
        // The elements are taken as RichEditor.Type without a check. A list holding anything else
        // throws ClassCastException when next() is cast.
        Iterator<RichEditor.Type> iterator = ((ArrayList<RichEditor.Type>) arrayList).iterator();
        while (iterator.hasNext()) {
            RichEditor.Type type = iterator.next();
            if (type == RichEditor.Type.BOLD) {
                activityEditCard.btnBold.setChecked(true);
            }
            if (type == RichEditor.Type.ITALIC) {
                activityEditCard.btnItalic.setChecked(true);
            }
            if (type == RichEditor.Type.UNDERLINE) {
                activityEditCard.btnUnderline.setChecked(true);
            }
        }
    }
}
