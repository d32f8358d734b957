/*
 * Null-safe equality, where two nulls count as equal, and a runtime permission check. The check
 * returns PackageManager's granted or denied code for this app.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Objects;

/**
 * Null-safe equality and the permission check.
 */
public final class ByteTextUtil {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
