package unnamed;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public abstract class TypeRegistry {

    public static final EventEncoderRegistry REGISTRY;

    static {
        HashMap encoders = new HashMap();
        HashMap valueEncoders = new HashMap();
        encoders.put(TypeRegistry.class, s9.a);
        valueEncoders.remove(TypeRegistry.class);
        encoders.put(kl0.class, r9.a);
        valueEncoders.remove(kl0.class);
        encoders.put(jl0.class, q9.a);
        valueEncoders.remove(jl0.class);

        HashMap encoderMap = new HashMap(encoders);
        HashMap valueEncoderMap = new HashMap(valueEncoders);

        EventEncoderRegistry registry = new EventEncoderRegistry();
        registry.encoders = encoderMap;
        registry.valueEncoders = valueEncoderMap;
        registry.fallback = EventEncoderRegistry.DEFAULT_FALLBACK;

        VarHandle.storeStoreFence();
        REGISTRY = registry;
    }
}
