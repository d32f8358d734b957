/*
 * Holds what protobuf encoding needs: the output stream, per-type object and value encoders, a
 * fallback encoder and a value context; encodeString and encodeInt return this, so calls can be
 * chained.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.OutputStream;
import java.util.HashMap;

/** Stands in for firebase-encoders-proto's ProtobufDataEncoderContext (the fields the registries set). */
public class EncoderRegistry {
    public ProtobufValueEncoderContext valueContext;
    public OutputStream out;
    public HashMap encoders;
    public HashMap valueEncoders;
    public TypeEncoder fallback;

    public EncoderRegistry encodeString(FieldDescriptor field, String value, boolean skipDefault) {
        return this;
    }

    public EncoderRegistry encodeInt(FieldDescriptor field, int value, boolean skipDefault) {
        return this;
    }
}
