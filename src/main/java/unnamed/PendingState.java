/*
 * Groups sets of added and removed items with a ChangeState; holds no logic.
 */
package unnamed;

import java.util.HashSet;

public final class PendingState {
    public HashSet addedItems;
    public ChangeState state;
    public HashSet removedItems;
}
