/*
 * Picks a recording profile for a camera. Seven standard frame sizes, each mapped to a
 * CamcorderProfile quality constant, are ranked by an AreaComparator built from the requested
 * frame's area. The first quality the camera supports is returned, or the low-quality profile when
 * none of them is.
 */
package ir.tapsell.plus;

import android.media.CamcorderProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class CamcorderProfiles {

    public static final Log2 LOG = Log2.forTag(CamcorderProfiles.class.getSimpleName());

    public static final HashMap<Size,Integer> profileBySize = new HashMap<>();

    static {
        profileBySize.put(new Size(176, 144), CamcorderProfile.QUALITY_QCIF);
        profileBySize.put(new Size(320, 240), CamcorderProfile.QUALITY_QVGA);
        profileBySize.put(new Size(352, 288), CamcorderProfile.QUALITY_CIF);
        profileBySize.put(new Size(720, 480), CamcorderProfile.QUALITY_480P);
        profileBySize.put(new Size(1280, 720), CamcorderProfile.QUALITY_720P);
        profileBySize.put(new Size(1920, 1080), CamcorderProfile.QUALITY_1080P);
        profileBySize.put(new Size(3840, 2160), CamcorderProfile.QUALITY_2160P);
    }

    
    /**
     * The area is multiplied in long, so large frame sizes cannot overflow int. Sorting a copy of
     * the key set leaves the static map unchanged, and removing index 0 on each pass walks the
     * ranked list in order.
     */
    public static CamcorderProfile getCamcorderProfile(int cameraId, Size frameSize) {
        long size = (long) frameSize.width * frameSize.height;

        ArrayList<Size> sizes = new ArrayList<>(profileBySize.keySet());
        Collections.sort(sizes, new AreaComparator(size));

        while (sizes.size() > 0) {
            Size testSize = sizes.remove(0);
            int profile = profileBySize.get(testSize);
            if (CamcorderProfile.hasProfile(cameraId, profile)) {
                return CamcorderProfile.get(cameraId, profile);
            }
        }
        // no matching profile found, fall back to the low quality one
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
    }
}
