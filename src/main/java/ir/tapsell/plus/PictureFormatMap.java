/*
 * Maps PictureFormat ordinals to switch case numbers: JPEG to 1 and DNG to 2, while any other
 * format keeps 0.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.PictureFormat;

public abstract class PictureFormatMap {
    /**
     * Sized by the runtime enum, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat = new int[PictureFormat.values().length];

    static {
        // A missing constant is skipped.
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat[PictureFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat[PictureFormat.DNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
