/*
 * Two flags and an EncoderRegistry reference held as public fields; nothing here reads or sets
 * them.
 */
package unnamed;

/** Stands in for firebase-encoders-proto's ProtobufValueEncoderContext (the fields the registry sets). */
public final class ProtobufValueEncoderContext {
    public boolean encoded;
    public boolean skipDefault;
    public EncoderRegistry objectEncoderContext;
}
