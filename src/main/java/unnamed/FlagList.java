/*
 * Exposes the list of all flags as an empty, immutable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Stands in for play-services-measurement's list of all flags (zzbi). */
public final class FlagList {
    public static final List ALL = Collections.EMPTY_LIST;
}
