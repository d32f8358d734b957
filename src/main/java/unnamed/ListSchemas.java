/*
 * Two separate ListSchema instances created at class initialization; since ListSchema has no
 * fields, only identity tells them apart.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf ListFieldSchemas (lite and full). */
public final class ListSchemas {
    public static final ListSchema LITE = new ListSchema();
    public static final ListSchema FULL = new ListSchema();
}
