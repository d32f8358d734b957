/*
 * A Parcelable base that reports no special contents: describeContents always returns 0.
 */
package unnamed;

import android.os.Parcelable;

/** Stands in for play-services-basement's AbstractSafeParcelable. */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
