/*
 * Parcelable event record holding a name, a MoneyAmount of parameters, an origin and a time in
 * milliseconds. The copy constructor keeps the first three fields of another event and replaces
 * only the time. writeToParcel writes the fields through SafeParcelWriter under field ids 2 to 5,
 * inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParameterizedEvent extends BaseEvent {
    public static final Parcelable.Creator<ParameterizedEvent> CREATOR = new ParcelCreator(12);
    public final String name;

    public final MoneyAmount params;

    public final String origin;

    public final long timeMillis;

    public ParameterizedEvent(String name, MoneyAmount params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    /**
     * The copy shares the same params reference rather than a copy of it.
     */
    public ParameterizedEvent(ParameterizedEvent event, long timeMillis) {
        Preconditions.checkNotNull(event);
        this.name = event.name;
        this.params = event.params;
        this.origin = event.origin;
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toString() {
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader after the last field.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        SafeParcelWriter.writeString(parcel, 4, this.origin);
        // The long is written by hand: a header for field 5 with size 8, matching a long's width,
        // and then the raw value.
        SafeParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timeMillis);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
