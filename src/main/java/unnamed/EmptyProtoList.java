/*
 * Wraps a Java List as a protobuf list whose mutators first call ensureMutable and then record the
 * change in modCount. EMPTY is shared and built as not mutable; mutableCopyWithCapacity is how a
 * caller obtains a list it may change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stands in for protobuf-lite's ProtobufArrayList: a list over an ArrayList; EMPTY is immutable. */
public final class EmptyProtoList extends ListFlags {
    /**
     * Built with capacity 0 and mutable set to false, so every caller can share the same object.
     */
    public static final EmptyProtoList EMPTY = new EmptyProtoList(new ArrayList(0), false);

    private final List list;

    public EmptyProtoList(List list, boolean mutable) {
        super(mutable);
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
    public Object set(int index, Object element) {
        ensureMutable();
        Object old = list.set(index, element);
        // modCount is raised only after the wrapped list has accepted the change.
        modCount++;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        list.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        Object old = list.remove(index);
        modCount++;
        return old;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size still works, because addAll grows the copy; the copy
        // is mutable even when this list is not.
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(list);
        return new EmptyProtoList(copy, true);
    }
}
