package unnamed;

/** Stands in for firebase-encoders-proto's ProtobufValueEncoderContext under its R8 name (a = encoded, b = packed, d = object encoder). */
public final class du0 {
    public boolean a;
    public boolean b;
    public EncoderRegistry d;
}
