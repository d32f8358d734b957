/*
 * Rebuilds a MoneyAmount from a Parcel in the layout ParcelWriter produces: an object header, then
 * fields that each carry a header int and a byte size. The loop reads only the field whose low 16
 * bits equal 2 as a Bundle and steps over every other field by its size. If no such field is
 * present, the MoneyAmount gets a null bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for play-services-measurement's SafeParcelable creator of the event params (kind 11: MoneyAmount). */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        Bundle bundle = null;
        int header = source.readInt();
        // The length counts from just after itself, so adding the position right after reading it
        // gives the end. For example, length 40 read ending at position 8 gives end 48.
        int end = source.readInt() + source.dataPosition();
        while (source.dataPosition() < end) {
            int fieldHeader = source.readInt();
            int size = source.readInt();
            int next = source.dataPosition() + size;
            // The low 16 bits hold the field id; ParcelWriter puts 0xFFFF in the high half of
            // every header it writes.
            if ((fieldHeader & 0xFFFF) == 2) {
                bundle = source.readBundle(getClass().getClassLoader());
            }
            // Jumping to the recorded end skips unknown fields and any bytes readBundle left
            // unread, so the next header is read from the right place.
            source.setDataPosition(next);
        }
        return new MoneyAmount(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new MoneyAmount[size];
    }
}
