/*
 * Passes all five settings to FlagFactory unchanged and overrides createFlag, so the flags it
 * makes are MeasurementBooleanFlag objects.
 */
package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's PhenotypeFlag.Factory; its flags are MeasurementBooleanFlag. */
public final class MeasurementFlagFactory extends FlagFactory {
    public MeasurementFlagFactory(Uri uri, String prefix, String gservicesPrefix, boolean skipGservices, boolean directBoot) {
        super(uri, prefix, gservicesPrefix, skipGservices, directBoot);
    }

    /**
     * Returns a new object on every call, so two calls with the same name yield two separate
     * flags.
     */
    @Override
    public MeasurementBooleanFlag createFlag(String name, boolean defaultValue) {
        return new MeasurementBooleanFlag(name, defaultValue);
    }
}
