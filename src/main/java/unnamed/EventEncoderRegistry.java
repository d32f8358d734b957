package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class EventEncoderRegistry implements EncoderRegistry2 {
    public static final ce0 DEFAULT_CONFIG = new ce0(2);
    public HashMap encoders;
    public HashMap fallbackEncoders;
    public ce0 fallback;

    public void encode(Object value, ByteArrayOutputStream out) throws IOException {
        Object tag = EncoderRegistry.tag;
        HashMap encoders = this.encoders;
        HashMap fallbacks = this.fallbackEncoders;
        ce0 fallback = this.fallback;
        EncoderRegistry registry = new EncoderRegistry();
        ProtobufValueEncoderContext valueContext = new ProtobufValueEncoderContext();
        valueContext.encoded = false;
        valueContext.skipDefault = false;
        valueContext.objectEncoderContext = registry;
        VarHandle.storeStoreFence();
        registry.valueContext = valueContext;
        registry.out = out;
        registry.encoders = encoders;
        registry.fallbackEncoders = fallbacks;
        registry.fallback = fallback;
        VarHandle.storeStoreFence();
        if (value == null) {
            return;
        }
        TypeEncoder encoder = (TypeEncoder) encoders.get(value.getClass());
        if (encoder == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No encoder for ");
            sb.append(value.getClass());
            String message = sb.toString();
            throw new EncodingException(message);
        }
        encoder.encode(value, registry);
    }

    public EncoderRegistry2 register(Class type, TypeEncoder encoder) {
        encoders.put(type, encoder);
        fallbackEncoders.remove(type);
        return this;
    }
}
