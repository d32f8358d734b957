package unnamed;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public abstract class TypeRegistry {

    public static final cu0 REGISTRY;

    static {
        HashMap encoders = new HashMap();
        HashMap valueEncoders = new HashMap();
        encoders.put(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        valueEncoders.remove(TypeRegistry.class);
        encoders.put(kl0.class, r9.a);
        valueEncoders.remove(kl0.class);
        encoders.put(jl0.class, q9.a);
        valueEncoders.remove(jl0.class);

        HashMap encoderMap = new HashMap(encoders);
        HashMap valueEncoderMap = new HashMap(valueEncoders);

        cu0 registry = new cu0();
        registry.a = encoderMap;
        registry.b = valueEncoderMap;
        registry.c = cu0.d;

        VarHandle.storeStoreFence();
        REGISTRY = registry;
    }
}
