/*
 * Maps each camera Grid enum constant's ordinal to a fixed case number from 1 to 4, so switch
 * statements over Grid keep working if the enum's order changes. Each entry is set in its own try
 * block, so a constant missing from the loaded Grid class is skipped and its slot stays 0.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.Grid;

public abstract class GridSwitchMap {
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$Grid = new int[Grid.values().length];

    static {
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Grid[Grid.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Grid[Grid.DRAW_3X3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Grid[Grid.DRAW_PHI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Grid[Grid.DRAW_4X4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
