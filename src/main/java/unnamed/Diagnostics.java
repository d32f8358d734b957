/*
 * load is static, takes no arguments and returns nothing.
 */
package unnamed;

/** Stands in for play-services-measurement's flag loader (zzpn.zza()). */
public final class Diagnostics {
    public static void load() {
    }
}
