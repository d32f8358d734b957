/*
 * requireExtensions always throws UnsupportedOperationException, whatever message it gets, so no
 * caller ever gets past it.
 */
package unnamed;

/** Stands in for a play-services-shaded protobuf extension helper: asks for a message's extensions, of which there are none here. */
public final class MessageExtensions {
    public static void requireExtensions(Object message) {
        throw new UnsupportedOperationException("extensions");
    }
}
