/*
 * Asks the given PowerManager whether battery saver is on; the manager must be non-null.
 */
package unnamed;

import android.os.PowerManager;

/** Stands in for appcompat's Api21Impl.isPowerSaveMode. */
public final class PowerSaveCompat {
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }
}
