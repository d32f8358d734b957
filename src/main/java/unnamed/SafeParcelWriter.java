/*
 * Writes fields in the SafeParcel layout. Each field starts with a header int that carries its id.
 * A variable-length field sits between a begin call, which leaves a size slot, and a finish call,
 * which fills that slot. Every begin must be paired with a finish on the same parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for play-services-basement's SafeParcelWriter: object headers, field headers and the
 * string and parcelable fields.
 */
public class SafeParcelWriter {
    /**
     * A high half of 0xFFFF marks that the length follows in the next int. That int is written as
     * 0, and the returned position, just after it, is where the payload starts.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Goes back 4 bytes to the placeholder, writes the payload size, then returns to the end so
     * later writes append. Example: start 8 and end 40 write 32 at position 4.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // size goes into the high 16 bits, so it must fit in 16 bits or its upper bits are lost.
        parcel.writeInt(id | (size << 16));
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null value writes nothing, not even a header, so the field is simply absent.
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }
}
