package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class EventEncoderRegistry implements EncoderRegistry2 {
    public static final DefaultFallbackEncoder DEFAULT_CONFIG = new DefaultFallbackEncoder(2);
    public HashMap encoders;
    public HashMap fallbackEncoders;
    public DefaultFallbackEncoder fallback;

    public void encode(Object value, ByteArrayOutputStream out) throws IOException {
        Object tag = EncoderRegistry.tag;
        HashMap encoders = this.encoders;
        HashMap fallbacks = this.fallbackEncoders;
        DefaultFallbackEncoder fallback = this.fallback;
        EncoderRegistry registry = new EncoderRegistry();
        du0 valueContext = new du0();
        valueContext.a = false;
        valueContext.b = false;
        valueContext.d = registry;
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
        gp0 encoder = (gp0) encoders.get(value.getClass());
        if (encoder == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No encoder for ");
            sb.append(value.getClass());
            String message = sb.toString();
            throw new EncodingException(message);
        }
        encoder.a(value, registry);
    }

    public EncoderRegistry2 register(Class type, gp0 encoder) {
        encoders.put(type, encoder);
        fallbackEncoders.remove(type);
        return this;
    }
}
