/*
 * Abstract label whose getLabel delegates to buildLabel, after passing label, value and item up to
 * ContextLabelBase.
 */
package ir.tapsell.plus;

import android.content.Context;

public abstract class ContextLabel extends ContextLabelBase {

    @Override
    public String getLabel(Context context) {
        return buildLabel(context);
    }
        public ContextLabel(String label, Object value, BaseFlashcardItem item) {
            super(label, value, item);
        }
    
}
