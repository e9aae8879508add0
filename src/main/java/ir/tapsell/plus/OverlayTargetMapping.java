/*
 * Holds a lookup table from each camera overlay target's ordinal to a small switch case number.
 * PREVIEW maps to 1, VIDEO_SNAPSHOT to 2 and PICTURE_SNAPSHOT to 3. Any other ordinal stays 0.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.overlay.Overlay;

public abstract class OverlayTargetMapping {
    // Switch case index for each overlay target.
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$overlay$Overlay$Target = new int[Overlay.Target.values().length];

    static {
        // Catching NoSuchFieldError means a constant absent from the library at runtime leaves its
        // slot at 0 rather than failing class initialisation.
        try {
            $SwitchMap$com$otaliastudios$cameraview$overlay$Overlay$Target[Overlay.Target.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$overlay$Overlay$Target[Overlay.Target.VIDEO_SNAPSHOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$overlay$Overlay$Target[Overlay.Target.PICTURE_SNAPSHOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
