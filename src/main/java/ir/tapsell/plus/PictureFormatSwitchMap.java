/*
 * Maps camera picture format ordinals to small case numbers, JPEG to 1 and DNG to 2, for use in
 * switch statements.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.PictureFormat;

public abstract class PictureFormatSwitchMap {
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat = new int[PictureFormat.values().length];

    static {
        // Each entry has its own try, so a format constant missing at run time leaves its slot at
        // 0 instead of failing class loading.
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat[PictureFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$PictureFormat[PictureFormat.DNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
