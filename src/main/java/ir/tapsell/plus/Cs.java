/*
 * Builds four int arrays, one per Legend enum. Each is indexed by a constant's ordinal() and holds
 * a small case number starting at 1, so a switch over these enums can branch on fixed numbers
 * whatever order the chart library declares its constants in. Each array is sized from
 * values().length, so a constant not listed keeps 0 and reaches a switch's default branch. Every
 * store has its own NoSuchFieldError catch, so a constant missing from the library at runtime
 * leaves only that slot at 0 and the class still initializes.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.components.Legend;

/**
 * Switch lookup tables mapping the chart legend enum ordinals to case indices.
 */
public abstract class Cs {
    /**
     * Only this table is allocated in its declaration; the other three final fields are assigned
     * inside the static block, each before the stores that fill it.
     */
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm = new int[Legend.LegendForm.values().length];
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation;
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment;
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment;

    static {
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.CIRCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.SQUARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendForm[Legend.LegendForm.LINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation = new int[Legend.LegendOrientation.values().length];
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation[Legend.LegendOrientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation[Legend.LegendOrientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment = new int[Legend.LegendVerticalAlignment.values().length];
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment[Legend.LegendVerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment[Legend.LegendVerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment[Legend.LegendVerticalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment = new int[Legend.LegendHorizontalAlignment.values().length];
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // CENTER appears in both alignment enums as separate constants, so each gets 3 in its
            // own table with no clash.
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
