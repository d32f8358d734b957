/*
 * Abstract base combining AbstractCollectionBase with the RandomAccess and IndexedCollection
 * markers; adds no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends AbstractCollectionBase implements RandomAccess, IndexedCollection {
}
