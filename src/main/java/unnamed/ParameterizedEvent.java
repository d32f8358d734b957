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

    public ParameterizedEvent(ParameterizedEvent event, long timeMillis) {
        lf1.h(event);
        this.name = event.name;
        this.params = event.params;
        this.origin = event.origin;
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + paramsText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int paramInt) {
        int start = z80.beginObjectHeader(parcel, 20293);
        z80.writeString(parcel, 2, this.name);
        z80.writeParcelable(parcel, 3, this.params, paramInt);
        z80.writeString(parcel, 4, this.origin);
        z80.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timeMillis);
        z80.finishObjectHeader(parcel, start);
    }
}
