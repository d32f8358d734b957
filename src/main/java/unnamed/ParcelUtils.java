package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class for reading optional values from {@link Parcel}s.
 */
public abstract class ParcelUtils {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        ParcelUtils.class.getClassLoader();
    }

    /**
     * Reads a {@link Bundle} preceded by a presence marker; returns null when the marker is 0.
     */
    public static Parcelable readOptionalParcelable(Parcel parcel) {
        // Whatever follows a nonzero marker is read as a Bundle, whatever the declared Parcelable
        // return type.
        return parcel.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(parcel);
    }
}
