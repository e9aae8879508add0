/*
 * Builds two lookup tables that map the ordinals of the AudioCodec and VideoCodec enums to case
 * numbers starting at 1, for use in switch statements. A constant that is not listed keeps the
 * value 0. Each assignment catches NoSuchFieldError, so when the enum lacks a constant, only that
 * slot stays 0 and class initialization still succeeds.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.VideoCodec;

public abstract class CodecSwitchMap {
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$AudioCodec = new int[AudioCodec.values().length];
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$VideoCodec;

    static {
        try {
            // AAC is mapped to 1, so the table entry at AAC.ordinal() reads 1.
            $SwitchMap$com$otaliastudios$cameraview$controls$AudioCodec[AudioCodec.AAC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$AudioCodec[AudioCodec.HE_AAC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$AudioCodec[AudioCodec.AAC_ELD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$AudioCodec[AudioCodec.DEVICE_DEFAULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The video table is sized from VideoCodec.values() and filled only after the audio
        // entries are set.
        $SwitchMap$com$otaliastudios$cameraview$controls$VideoCodec = new int[VideoCodec.values().length];
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$VideoCodec[VideoCodec.H_263.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$VideoCodec[VideoCodec.H_264.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$otaliastudios$cameraview$controls$VideoCodec[VideoCodec.DEVICE_DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
