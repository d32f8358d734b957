/*
 * Receives a Bundle result through its single callback method.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle bundle);
}
