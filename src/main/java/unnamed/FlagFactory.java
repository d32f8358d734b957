/*
 * Creates boolean flags from a name and a default; the constructor keeps only the uri and none of
 * its prefixes or switches.
 */
package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's PhenotypeFlag.Factory. */
public class FlagFactory {
    public final Uri uri;

    public FlagFactory(Uri uri, String prefix, String gservicesPrefix, boolean skipGservices, boolean directBoot) {
        this.uri = uri;
    }

    public BooleanFlag createFlag(String name, boolean defaultValue) {
        return new BooleanFlag(name, defaultValue);
    }
}
