/*
 * A List that can also return a mutable copy made with a given capacity.
 */
package unnamed;

import java.util.List;

/** Stands in for protobuf-lite's Internal.ProtobufList. */
public interface ProtoList extends List {
    ProtoList mutableCopyWithCapacity(int capacity);
}
