/*
 * One shared INSTANCE; the class has no state of its own.
 */
package unnamed;

/** Stands in for protobuf-lite's ExtensionRegistryLite empty registry. */
public final class SharedRegistry {
    public static final SharedRegistry INSTANCE = new SharedRegistry();
}
