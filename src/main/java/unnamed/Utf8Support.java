/*
 * Exposes one shared Utf8Validator instance.
 */
package unnamed;

/** Stands in for protobuf-lite's Utf8 class (its shared processor). */
public final class Utf8Support {
    public static final Utf8Validator validator = new Utf8Validator();
}
