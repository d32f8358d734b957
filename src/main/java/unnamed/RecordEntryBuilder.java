/*
 * build returns a new empty RecordEntry on every call; the builder keeps no state.
 */
package unnamed;

/** Stands in for the protobuf-lite builder of RecordEntry. */
public final class RecordEntryBuilder {
    public RecordEntry build() {
        return new RecordEntry();
    }
}
