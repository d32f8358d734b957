/*
 * Builds the EventEncoderRegistry held in REGISTRY once, when the class loads. TypeRegistry,
 * ClientMetricsPart and ClientMetricsItem are mapped to their encoders, and the last two share
 * ClientMetricsEncoder. The value-encoder map stays empty, and lookups fall back to the registry's
 * default.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public abstract class TypeRegistry {

    public static final EventEncoderRegistry REGISTRY;

    static {
        HashMap encoders = new HashMap();
        HashMap valueEncoders = new HashMap();
        encoders.put(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        // Each class is taken out of the value-encoder map, so a type never sits in both maps.
        valueEncoders.remove(TypeRegistry.class);
        encoders.put(ClientMetricsPart.class, ClientMetricsEncoder.INSTANCE);
        valueEncoders.remove(ClientMetricsPart.class);
        encoders.put(ClientMetricsItem.class, ClientMetricsEncoder.INSTANCE);
        valueEncoders.remove(ClientMetricsItem.class);

        // The registry is given its own copies of the maps, not the builder maps.
        HashMap encoderMap = new HashMap(encoders);
        HashMap valueEncoderMap = new HashMap(valueEncoders);

        EventEncoderRegistry registry = new EventEncoderRegistry();
        registry.encoders = encoderMap;
        registry.valueEncoders = valueEncoderMap;
        registry.fallback = EventEncoderRegistry.DEFAULT_FALLBACK;

        // Fence so the registry's fields are published before REGISTRY is assigned.
        VarHandle.storeStoreFence();
        REGISTRY = registry;
    }
}
