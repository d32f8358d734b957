/*
 * Builds a FlagFactory for a measurement flag content URI and registers three session flags, each
 * defaulting to true; only the reset-and-enable check is kept in a field.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {

    public static final BooleanFlag checkOnResetAndEnable;

    static {

        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagFactory factory = new FlagFactory(uri, "", "", true, true);
        checkOnResetAndEnable = factory.createFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.createFlag("measurement.client.sessions.check_on_startup", true);
        factory.createFlag("measurement.client.sessions.start_session_before_view_screen", true);

    }

}
