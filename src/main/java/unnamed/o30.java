package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's PhenotypeFlag.Factory under its R8 name (h = createFlag). */
public final class o30 extends FlagFactory {
    public o30(Uri uri, String prefix, String gservicesPrefix, boolean skipGservices, boolean directBoot) {
        super(uri, prefix, gservicesPrefix, skipGservices, directBoot);
    }

    public MeasurementBooleanFlag h(String name, boolean defaultValue) {
        return new MeasurementBooleanFlag(name, defaultValue);
    }
}
