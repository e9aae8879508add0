// Stand-in for the listener of the bundled RichEditor copy (wasabeef richeditor-android's OnDecorationStateListener), which no registry serves in this form.
package com.calrirel.picodic.view.editor;

import java.util.ArrayList;

public interface OnFormatStateChangeListener {
    /** types: the RichEditor.Type values active at the caret. */
    void onFormatStateChange(ArrayList types);
}
