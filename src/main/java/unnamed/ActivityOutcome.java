/*
 * A Parcelable pair of an activity's result code and its optional result Intent. writeToParcel
 * writes the code, then a 0/1 presence flag, then the Intent. CREATOR reads them back in that same
 * order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for androidx-activity's ActivityResult (result code and data of a finished activity). */
public final class ActivityOutcome implements Parcelable {
    public static final Parcelable.Creator<ActivityOutcome> CREATOR = new Parcelable.Creator<ActivityOutcome>() {
        @Override
        public ActivityOutcome createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the code is read before the flag, as it
            // was written. A flag of 0 means no Intent follows.
            return new ActivityOutcome(source.readInt(), source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source));
        }

        @Override
        public ActivityOutcome[] newArray(int size) {
            return new ActivityOutcome[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // The flag lets a null Intent round-trip. For example, result code 0 with no data writes
        // 0, 0 and reads back with data null.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
