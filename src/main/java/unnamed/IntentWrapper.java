/*
 * Holds one Intent in a public, mutable field.
 */
package unnamed;

import android.content.Intent;

/** Stands in for firebase-messaging's WithinAppServiceConnection.BindRequest. */
public class IntentWrapper {
    public Intent intent;
}
