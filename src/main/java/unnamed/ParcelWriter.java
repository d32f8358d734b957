/*
 * Writes length-prefixed fields into a Parcel. beginObjectHeader writes a header and a zero
 * length, and finishObjectHeader later patches that length in place. A writer must pass the
 * position returned by begin to finish, after writing the payload.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes object headers and fields into a Parcel (the safe-parcel layout); its class object also
 * serves as a lock.
 */
public final class ParcelWriter {
    /**
     * Copies into an ArrayList, so the result can grow, unlike the fixed-size Arrays.asList view.
     */
    public static List<String> toList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Returns the position just after the placeholder length; finishObjectHeader needs it to find
     * that placeholder four bytes back.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Example: start 24 and end 80 writes 56 at position 20, then moves back to 80 so later writes
     * append.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        // A null bundle writes nothing at all, so ParcelCreatorFactory finds no field 2 and builds
        // its MoneyAmount with a null bundle.
        if (bundle == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, start);
    }
}
