package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for play-services-basement's SafeParcelWriter under its R8 member names:
 * D = beginObjectHeader, H = finishObjectHeader, K = writeHeader, x = writeString,
 * w = writeParcelable.
 */
public class SafeParcelWriter {
    public static int D(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void H(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void K(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    public static void x(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = D(parcel, id);
        parcel.writeString(value);
        H(parcel, start);
    }

    public static void w(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = D(parcel, id);
        value.writeToParcel(parcel, flags);
        H(parcel, start);
    }
}
