/*
 * isAccepted always returns false, whatever context is given.
 */
package unnamed;

import android.content.Context;

/** Stands in for play-services-basement's test-keys policy (GooglePlayServicesUtilLight.honorsDebugCertificates). */
public final class TestKeyPolicy {
    public static boolean isAccepted(Context context) {
        return false;
    }
}
