/*
 * Holds one legend item: a label, a form shape, the form size, a line width and a color.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.components.Legend$LegendForm;

public final class LegendEntry {
    public LegendEntry(String label, Legend$LegendForm form, float formSize, float formLineWidth, int color) {
        Legend$LegendForm defaultForm = Legend$LegendForm.NONE;
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.color = color;
    }

    /**
     * All fields are final, set only by the constructor and never checked, so a null label or form
     * is stored as given.
     */
    public final Legend$LegendForm form;
    public final String label;
    public final float formSize;
    public final float formLineWidth;
    public final int color;
}
