package unnamed;

import java.util.AbstractList;

/** Stands in for protobuf-lite's AbstractProtobufList base (a list base of the shaded copies). */
public abstract class AbstractCollectionBase extends AbstractList {
}
