package unnamed;

import java.util.Collections;
import java.util.List;

/** Stands in for kotlin's EmptyList. */
public final class EmptyListHolder {
    public static final List EMPTY = Collections.EMPTY_LIST;
}
