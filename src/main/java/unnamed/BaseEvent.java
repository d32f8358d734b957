/*
 * Parcelable base whose describeContents returns 0, so a parcel built from it declares no file
 * descriptors.
 */
package unnamed;

import android.os.Parcelable;

/** Stands in for play-services-basement's AbstractSafeParcelable as base of the measurement event parcel. */
public abstract class BaseEvent implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
