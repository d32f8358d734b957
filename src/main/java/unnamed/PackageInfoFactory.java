/*
 * Wraps a Context and answers application-info queries through its PackageManager. Instances come
 * only from create.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stands in for play-services-basement's Wrappers.packageManager (PackageManagerWrapper). */
public final class PackageInfoFactory {
    public final Context context;

    private PackageInfoFactory(Context context) {
        this.context = context;
    }

    public static PackageInfoFactory create(Context context) {
        return new PackageInfoFactory(context);
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager's order. An unknown
     * package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
