package unnamed;

import java.util.Collection;

/** Stands in for kotlin's collectionSizeOrDefault(10). */
public final class CollectionSizes {
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
