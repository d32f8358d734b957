/*
 * Adds raw-element access, byte-string appends and copy methods to the protobuf list contract.
 */
package unnamed;

import java.util.List;

/** Stands in for protobuf-lite's LazyStringList. */
public interface RawStringList extends ProtoList {
    List asUnmodifiableList();

    RawStringList mutableCopy();

    Object getRaw(int index);

    void addByteString(ByteStringView bytes);
}
