/*
 * Holds a camera's option sets and gesture settings and answers whether a given control value can
 * be used. Facing, flash, HDR, white balance and picture format are checked against this
 * instance's sets. Audio, grid, mode, both codecs, engine and preview accept every value of their
 * enum, and any other control type is reported unsupported.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class CameraControls
{
    /**
     * Supported values for option types whose support varies by camera; isSupported reads the
     * facing, flash, HDR, white-balance and picture-format sets.
     */
    public final HashSet whiteBalanceValues = new HashSet(5);

    public final HashSet facingValues = new HashSet(2);

    public final HashSet flashValues = new HashSet(4);

    public final HashSet hdrValues = new HashSet(2);

    public final HashSet engineValues = new HashSet(15);

    public final HashSet gridValues = new HashSet(5);

    public final HashSet audioValues = new HashSet(4);

    public final HashSet modeValues = new HashSet(3);

    public final HashSet pictureFormatValues = new HashSet(2);

    public final HashSet audioCodecValues = new HashSet(2);

    public boolean tapEnabled;

    public boolean pinchEnabled;
    public float pinchMinScale;
    public float pinchMaxScale;

    public boolean scrollEnabled;
    public float scrollMax;
    public float scrollMin;

    public final boolean isSupported(CameraControl control)
    {
        Class<?> cls = control.getClass();
        // Matching uses equals on getClass(), the exact runtime class; set-backed types are
        // wrapped unmodifiable for the lookup only, and an unmatched class gets an empty list, so
        // contains returns false.
        Collection supportedValues = cls.equals(Audio.class) ? Arrays.asList(Audio.values()) : cls.equals(Facing.class) ? Collections.unmodifiableSet(facingValues) : cls.equals(Flash.class) ? Collections.unmodifiableSet(this.flashValues) : cls.equals(Grid.class) ? Arrays.asList(Grid.values()) : cls.equals(Hdr.class) ? Collections.unmodifiableSet(hdrValues) : cls.equals(Mode.class) ? Arrays.asList(Mode.values()) : cls.equals(VideoCodec.class) ? Arrays.asList(VideoCodec.values()) : cls.equals(AudioCodec.class) ? Arrays.asList(AudioCodec.values()) : cls.equals(WhiteBalance.class) ? Collections.unmodifiableSet(whiteBalanceValues) : cls.equals(Engine.class) ? Arrays.asList(Engine.values()) : cls.equals(Preview.class) ? Arrays.asList(Preview.values()) : cls.equals(PictureFormat.class) ? Collections.unmodifiableSet(pictureFormatValues) : Collections.emptyList();
        return supportedValues.contains(control);
    }
}
