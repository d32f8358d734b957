/*
 * Builds a signature verifier on the application context; matches always returns false, so no
 * package's signature ever matches.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Stands in for play-services-basement's GoogleSignatureVerifier (no Google signatures are known here). */
public final class GoogleSignatureVerifier {
    public final Object context;

    private GoogleSignatureVerifier(Context context) {
        this.context = context;
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        // Every call builds a new verifier, and it keeps the application context rather than the
        // given one, so an activity passed in is not held.
        return new GoogleSignatureVerifier(context.getApplicationContext());
    }

    public static boolean matches(PackageInfo packageInfo, boolean testKeys) {
        return false;
    }
}
