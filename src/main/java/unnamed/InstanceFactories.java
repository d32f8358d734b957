/*
 * Provides two instance factories that both return null for any container.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf NewInstanceSchemas (R8 merged the type name with InstanceFactory). */
public final class InstanceFactories {
    public static final InstanceFactory LITE = container -> null;
    public static final InstanceFactory FULL = container -> null;
}
