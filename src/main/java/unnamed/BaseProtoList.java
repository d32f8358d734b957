/*
 * Abstract base that marks an indexed collection as supporting fast random access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class BaseProtoList extends AbstractCollectionBase implements RandomAccess, IndexedCollection {
}
