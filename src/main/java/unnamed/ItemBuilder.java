/*
 * build() returns a new, empty Item on each call; the builder keeps no state.
 */
package unnamed;

/** Stands in for the protobuf-lite builder of Item. */
public final class ItemBuilder {
    public Item build() {
        return new Item();
    }
}
