/*
 * Holds the context and the LazyHolder that a data store's file producer needs, both fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

/** Stands in for datastore-preferences' produceFile lambda of PreferenceDataStoreSingletonDelegate. */
public final class InitializerCallback {
    public final Context context;
    public final LazyHolder holder;

    public InitializerCallback(Context context, LazyHolder holder) {
        this.context = context;
        this.holder = holder;
    }
}
