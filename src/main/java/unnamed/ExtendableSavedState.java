/*
 * Parcelable saved view state that carries, besides the superclass state, a map from string keys
 * to Bundles. The parcel constructor and writeToParcel must keep one layout: a count, then the key
 * array, then a typed Bundle array, with keys[i] paired with values[i].
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends ViewStateBase {
    /**
     * The Parcelable-only constructor leaves this unset, and writeToParcel calls size() on it, so
     * it must be assigned before the state is written.
     */
    public androidx.collection.SimpleArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reads must follow the order writeToParcel writes in: the count first, because it sizes
        // both arrays.
        int count = in.readInt();
        String[] keys = new String[count];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[count];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new androidx.collection.SimpleArrayMap(count);

        for(int i = 0; i < count; ++i) {
            this.states.put(keys[i], states[i]);
        }

    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        androidx.collection.SimpleArrayMap states = this.states;
        int count = states.size();
        dest.writeInt(count);
        String[] keys = new String[count];
        Bundle[] values = new Bundle[count];

        for(int i = 0; i < count; ++i) {
            keys[i] = (String)states.keyAt(i);
            values[i] = (Bundle)states.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new CreatorFactory(5);
}
