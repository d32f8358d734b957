package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's PhenotypeFlag.Factory; its flags are sx1. */
public final class MeasurementFlagFactory extends FlagFactory {
    public MeasurementFlagFactory(Uri uri, String prefix, String gservicesPrefix, boolean skipGservices, boolean directBoot) {
        super(uri, prefix, gservicesPrefix, skipGservices, directBoot);
    }

    @Override
    public sx1 createFlag(String name, boolean defaultValue) {
        return new sx1(name, defaultValue);
    }
}
