// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (Android-Image-Cropper, not served by any registry).
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crop screen settings that the app sets.
 */
public class CropImageOptions implements Parcelable {
    public boolean autoZoomEnabled = true;
    public boolean fixAspectRatio;
    /**
     * These border settings and the minimum window sizes stay 0 here; the library's constructor
     * sets density-based sizes and white or translucent white colours.
     */
    public float borderLineThickness;
    public int borderLineColor;
    public float borderCornerThickness;
    public float borderCornerOffset;
    public int borderCornerColor;
    public float minCropWindowWidth;
    public float minCropWindowHeight;
    public int maxCropResultHeight = 99999;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public boolean allowFlipping = true;

    public CropImageOptions() {
    }

    /**
     * Rejects settings the crop screen cannot use.
     */
    public void validate() {
        // Only quality and request size are checked; the library's validate also rejects negative
        // border thicknesses, minimum sizes and other out-of-range values.
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set quality out of 0-100 range");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Cannot set request size value to number less than 0");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeFloat(borderLineThickness);
        dest.writeInt(borderLineColor);
        dest.writeFloat(borderCornerThickness);
        dest.writeFloat(borderCornerOffset);
        dest.writeInt(borderCornerColor);
        dest.writeFloat(minCropWindowWidth);
        dest.writeFloat(minCropWindowHeight);
        dest.writeInt(maxCropResultHeight);
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeByte((byte) (allowFlipping ? 1 : 0));
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.autoZoomEnabled = in.readByte() != 0;
            options.fixAspectRatio = in.readByte() != 0;
            options.borderLineThickness = in.readFloat();
            options.borderLineColor = in.readInt();
            options.borderCornerThickness = in.readFloat();
            options.borderCornerOffset = in.readFloat();
            options.borderCornerColor = in.readInt();
            options.minCropWindowWidth = in.readFloat();
            options.minCropWindowHeight = in.readFloat();
            options.maxCropResultHeight = in.readInt();
            options.outputCompressQuality = in.readInt();
            options.outputRequestWidth = in.readInt();
            options.outputRequestHeight = in.readInt();
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
            options.allowFlipping = in.readByte() != 0;
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
