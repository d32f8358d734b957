/*
 * Reads forward to the wrapped list, so later changes to it show through this view. Writes throw
 * UnsupportedOperationException: AbstractList's add, set and remove, plus addByteString and
 * mutableCopyWithCapacity. RandomAccess tells generic algorithms that indexed get is cheap here.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** Stands in for protobuf-lite's UnmodifiableLazyStringList: a read-only view of a RawStringList. */
public final class ReadOnlyStringList extends AbstractList implements RawStringList, RandomAccess {
    private final RawStringList list;

    public ReadOnlyStringList(RawStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List asUnmodifiableList() {
        // Hands back the wrapped list's own unmodifiable view rather than this object.
        return list.asUnmodifiableList();
    }

    @Override
    public RawStringList mutableCopy() {
        // Returns this same read-only view, so the "copy" still rejects writes.
        return this;
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public void addByteString(ByteStringView bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        throw new UnsupportedOperationException();
    }
}
