/*
 * One public mutable slot for sharing and updating a value through a single reference.
 */
package unnamed;

/** Stands in for kotlin's Ref.ObjectRef (a captured mutable variable). */
public final class ValueRef {
    public Object value;
}
