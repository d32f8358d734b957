/*
 * Abstract list with a public mutable flag that callers may flip either way. ensureMutable throws
 * UnsupportedOperationException whenever the flag is false.
 */
package unnamed;

import java.util.AbstractList;

/** Stands in for protobuf-lite's AbstractProtobufList: a list that can be made immutable. */
public abstract class ListFlags extends AbstractList implements ProtoList {
    public boolean mutable;

    public ListFlags(boolean mutable) {
        this.mutable = mutable;
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
