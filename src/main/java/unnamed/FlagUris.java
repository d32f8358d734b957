/*
 * Builds a package's content uri under a fixed content authority.
 */
package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's phenotype content-URI helper. */
public final class FlagUris {
    public static Uri contentUri(String packageName) {
        // Uri.encode escapes characters such as '/', so the package name stays one path segment.
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
