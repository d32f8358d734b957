package unnamed;

import android.net.Uri;

/** Stands in for play-services-measurement's phenotype content-URI helper under its R8 name (a = contentUri). */
public final class jx1 {
    public static Uri a(String packageName) {
        return FlagUris.contentUri(packageName);
    }
}
