/*
 * SparseArray that can travel through a Parcel. writeToParcel flattens it into a count, a key
 * array and a value array. The Parcel constructor reads them back in that order and puts each pair
 * again. Every value must be a Parcelable, because each one is cast on write.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {

    // Parcelable implementation
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int sourceFlags) {
        // Keys and values are copied in index order, so keys[i] and values[i] stay paired.
        int size = this.size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; ++i) {
            keys[i] = this.keyAt(i);
            values[i] = (Parcelable) this.valueAt(i);
        }

        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, sourceFlags);
    }

    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new CreatorFactory(9);

    // Current class implementation
    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel source, ClassLoader classLoader) {
        int size = source.readInt();
        int[] keys = new int[size];
        // readIntArray fills a preallocated array, so it is sized from the count written first.
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(classLoader);

        for (int i = 0; i < size; ++i) {
            // Pairs are matched by position, so the value array must be at least as long as the
            // written count.
            this.put(keys[i], values[i]);
        }
    }
}
