package unnamed;

import java.io.OutputStream;
import java.util.HashMap;

/** Stands in for firebase-encoders-proto's ProtobufDataEncoderContext (the fields the registries set). */
public class EncoderRegistry {
    public du0 valueContext;
    public OutputStream out;
    public HashMap encoders;
    public HashMap valueEncoders;
    public gp0 fallback;

    public EncoderRegistry encodeString(ObjectEncoder2 field, String value, boolean skipDefault) {
        return this;
    }

    public EncoderRegistry encodeInt(ObjectEncoder2 field, int value, boolean skipDefault) {
        return this;
    }
}
