/*
 * Base class that takes its label from resolveLabel for the given context.
 */
package ir.tapsell.plus;

import android.content.Context;

public abstract class ContextLabelBase2 extends ContextLabelBase {
    @Override // ir.tapsell.plus.ContextLabelBase
    public String getLabel(Context context) {
        return resolveLabel(context);
    }

    /**
     * Passes all three arguments unchanged to ContextLabelBase.
     */
    public ContextLabelBase2(String str, Object target, BaseFlashcardItem flashcardItem) {
        super(str, target, flashcardItem);
    }
}
