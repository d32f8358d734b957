/*
 * Encodes an object into a byte stream by looking up an encoder for its exact runtime class. That
 * encoder runs against a fresh context carrying the stream, the registry's encoder maps and the
 * fallback. register adds or replaces a class's encoder.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class EventEncoderRegistry implements EncoderRegistry2 {
    public static final DefaultFallbackEncoder DEFAULT_FALLBACK = new DefaultFallbackEncoder(2);
    public HashMap encoders;
    public HashMap valueEncoders;
    public DefaultFallbackEncoder fallback;

    /**
     * The context is built even for null, but null writes nothing. Lookup uses the exact class, so
     * a subclass with no registration of its own throws EncodingException.
     */
    public void encode(Object value, ByteArrayOutputStream out) throws IOException {
        HashMap encoders = this.encoders;
        HashMap valueEncoders = this.valueEncoders;
        DefaultFallbackEncoder fallback = this.fallback;
        EncoderRegistry dataContext = new EncoderRegistry();
        ProtobufValueEncoderContext valueContext = new ProtobufValueEncoderContext();
        valueContext.encoded = false;
        valueContext.skipDefault = false;
        valueContext.objectEncoderContext = dataContext;
        VarHandle.storeStoreFence();
        dataContext.valueContext = valueContext;
        dataContext.out = out;
        dataContext.encoders = encoders;
        dataContext.valueEncoders = valueEncoders;
        dataContext.fallback = fallback;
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
        encoder.encode(value, dataContext);
    }

    public EncoderRegistry2 register(Class type, TypeEncoder encoder) {
        encoders.put(type, encoder);
        // Removing the type from valueEncoders keeps a class from being registered in both maps.
        valueEncoders.remove(type);
        return this;
    }
}
