/*
 * Base class for a saved view state that wraps the parent's Parcelable state. EMPTY_STATE marks
 * "no parent state": reading a null from a parcel yields EMPTY_STATE, and passing EMPTY_STATE to
 * the state constructor stores null. Writing puts superState back into the parcel as it is.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewStateBase implements Parcelable {
    public static final EmptyViewState EMPTY_STATE;
    public static final Parcelable.Creator<ViewStateBase> CREATOR;
    public Parcelable superState;

    static {
        EmptyViewState emptyState = new EmptyViewState();
        emptyState.state = null;
        EMPTY_STATE = emptyState;
        CREATOR = new CreatorFactory(0);
    }

    public ViewStateBase(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        this.superState = state == null ? EMPTY_STATE : state;
    }

    public ViewStateBase(Parcelable superState) {
        if (superState == null) {
            InternalErrors.reportNullArgument("superState must not be null");
            // Reached only if reportNullArgument returns; throwing null raises a
            // NullPointerException.
            throw null;
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    /**
     * Leaves superState null, which writeToParcel then writes as a null Parcelable.
     */
    public ViewStateBase() {}
}
