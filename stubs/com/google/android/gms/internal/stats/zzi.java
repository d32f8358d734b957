// Stand-in for play-services-stats' shaded exception zzi (a null-reference failure); play-services
// is served by no registry. Only what ClientHelper.kt throws.
package com.google.android.gms.internal.stats;

public class zzi extends NullPointerException {
    public zzi(String message) {
        super(message);
    }
}
