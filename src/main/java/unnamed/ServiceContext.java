/*
 * Gives a delayed post the Android context, a clock object and a logger.
 */
package unnamed;

import android.content.Context;

/** Stands in for play-services-measurement's zzjd (context, clock and logger of a delayed post). */
public interface ServiceContext {
    Context getContext();

    Object getClock();

    Logger2 getLogger();
}
