/*
 * Rebuilds a FastJsonResponse$Field from a Parcel laid out as tagged fields. After reading the
 * object header it loops until the end offset, handles each field by its id, and then passes every
 * collected value to the Field constructor. Fields absent from the parcel keep their defaults of
 * zero, false or null.
 */
package ir.tapsell.plus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;

public final class FieldCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // readObjectHeader returns the absolute data position where this object's fields end, and
        // the loop below uses it as its bound.
        int end = ParcelUtil.readObjectHeader(parcel);
        String outputName = null;
        String className = null;
        zaa converter = null;
        int version = 0;
        int inType = 0;
        boolean inIsArray = false;
        int outType = 0;
        boolean outIsArray = false;
        int fieldId = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, and the field id is read
            // from those bits.
            switch ((char) header) {
                case 1:
                    version = ParcelUtil.readInt(parcel, header);
                    break;
                case 2:
                    inType = ParcelUtil.readInt(parcel, header);
                    break;
                case 3:
                    inIsArray = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 4:
                    outType = ParcelUtil.readInt(parcel, header);
                    break;
                case 5:
                    outIsArray = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 6:
                    outputName = ParcelUtil.readString(parcel, header);
                    break;
                case 7:
                    fieldId = ParcelUtil.readInt(parcel, header);
                    break;
                case '\b':
                    className = ParcelUtil.readString(parcel, header);
                    break;
                case '\t':
                    converter = (zaa) ParcelUtil.readParcelable(parcel, header, zaa.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still decodes.
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }
        // Once the loop has finished, the read position is compared against the end offset.
        ParcelUtil.validateEnd(parcel, end);
        return new FastJsonResponse$Field(version, inType, inIsArray, outType, outIsArray, outputName, fieldId, className, converter);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FastJsonResponse$Field[size];
    }
}
