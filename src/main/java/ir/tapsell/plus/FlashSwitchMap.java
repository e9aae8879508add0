/*
 * Maps Flash enum ordinals to switch case numbers: ON is 1, AUTO is 2, OFF is 3 and TORCH is 4.
 * Each slot is guarded by NoSuchFieldError, so a missing constant stays 0 and class initialization
 * does not fail.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.Flash;

public abstract class FlashSwitchMap {
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$Flash = new int[Flash.values().length];

    static {
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Flash[Flash.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Flash[Flash.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Flash[Flash.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$Flash[Flash.TORCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
