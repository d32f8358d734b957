package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds per-class message schemas once and caches them for all threads.
 */
public final class MessageInfoRegistry {
    public static final MessageInfoRegistry INSTANCE;
    public FactoryRegistry factory;
    public ConcurrentHashMap messageInfoCache;

    static {
        MessageInfoRegistry registryInstance = new MessageInfoRegistry();
        registryInstance.messageInfoCache = new ConcurrentHashMap();
        MessageInfoFactory messageInfoFactory;
        // The descriptor-based factory is loaded by reflection. Any failure, including the class
        // being absent, falls back to FactoryRegistry.FALLBACK.
        try {
            Class<?> descriptorMessageInfoFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            messageInfoFactory = (MessageInfoFactory) descriptorMessageInfoFactory.getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception exception) {
            messageInfoFactory = FactoryRegistry.FALLBACK;
        }
        // Order matters: the default factory is tried before the reflectively loaded one.
        MessageInfoFactory[] factories = {DefaultMessageInfoFactory.INSTANCE, messageInfoFactory};
        FactoryChain chain = new FactoryChain();
        chain.factories = factories;
        FactoryRegistry registry = new FactoryRegistry(2);
        Charset charset = Checks.CHARSET;

        registry.delegate = chain;
        // The first fence publishes the chain inside registry. The second makes the fully built
        // instance visible before INSTANCE is assigned.
        VarHandle.storeStoreFence();
        registryInstance.factory = registry;
        VarHandle.storeStoreFence();
        INSTANCE = registryInstance;
    }


    public final o01 getMessageInfo(Class messageClass) {
        Checks.checkNotNull(messageClass, "messageType");

        ConcurrentHashMap cache = messageInfoCache;
        // Fast path: once cached, a class always maps to the same schema.
        o01 current = (o01) cache.get(messageClass);
        if (current == null) {
            FactoryRegistry registry = factory;
            registry.getClass();
            Class messageBaseClass = androidx.datastore.preferences.protobuf.i.a;
            // Accepts lite messages, or any class when i.a is null. Otherwise it must extend i.a.
            if (!androidx.datastore.preferences.protobuf.e.class.isAssignableFrom(messageClass)) {
                Class requiredBaseClass = androidx.datastore.preferences.protobuf.i.a;
                if (requiredBaseClass != null && !requiredBaseClass.isAssignableFrom(messageClass)) {
                    Errors.invalidArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    // This is reached only if invalidArgument returns, and then the caller gets
                    // null.
                    return null;
                }
            }
            MessageDescriptor descriptor = ((FactoryChain) registry.delegate).messageInfoFor(messageClass);
            o01 result;
            int info;
            // Flag bit 2 selects the h schema, built from unknown-field handling, extension
            // support and the default instance.
            if ((descriptor.flags & 2) != 2) {
                info = 0;
            } else {
                info = 1;
            }
            if (info != 0) {
                androidx.datastore.preferences.protobuf.h setSchema;
                if (androidx.datastore.preferences.protobuf.e.class.isAssignableFrom(messageClass)) {
                    androidx.datastore.preferences.protobuf.l unknownFields = androidx.datastore.preferences.protobuf.i.d;
                    ExtensionSupport extensions = ExtensionSupports.LITE;
                    androidx.datastore.preferences.protobuf.a defaultInstance = descriptor.defaultInstance;
                    setSchema = new androidx.datastore.preferences.protobuf.h();
                    result = setSchema;
                    setSchema.b = unknownFields;
                    setSchema.c = extensions;
                    setSchema.a = defaultInstance;
                    VarHandle.storeStoreFence();
                } else {
                    androidx.datastore.preferences.protobuf.j unknownFields = androidx.datastore.preferences.protobuf.i.b;
                    ExtensionSupport extensions = ExtensionSupports.FULL;
                    // The full runtime's extension support may be absent; the call reports invalid
                    // state instead of building a schema without it.
                    if (extensions == null) {
                        Errors.invalidState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    androidx.datastore.preferences.protobuf.a defaultInstance = descriptor.defaultInstance;
                    setSchema = new androidx.datastore.preferences.protobuf.h();
                    result = setSchema;
                    setSchema.b = unknownFields;
                    setSchema.c = extensions;
                    setSchema.a = defaultInstance;
                    VarHandle.storeStoreFence();
                }
            } else if (androidx.datastore.preferences.protobuf.e.class.isAssignableFrom(messageClass)) {
                // Flag bit 1 decides whether extension support is passed; without it, null is
                // passed.
                if ((descriptor.flags & 1) == 1) {
                    result = androidx.datastore.preferences.protobuf.g.z(descriptor, InstanceFactories.LITE, ListSchemas.LITE,
                            androidx.datastore.preferences.protobuf.i.d, ExtensionSupports.LITE, MapSchemas.LITE);
                } else {
                    result = androidx.datastore.preferences.protobuf.g.z(descriptor, InstanceFactories.LITE, ListSchemas.LITE,
                            androidx.datastore.preferences.protobuf.i.d, null, MapSchemas.LITE);
                }
            } else if ((descriptor.flags & 1) == 1) {
                InstanceFactory instanceFactory = InstanceFactories.FULL;
                ListSchema listSchema = ListSchemas.FULL;
                androidx.datastore.preferences.protobuf.j unknownFields = androidx.datastore.preferences.protobuf.i.b;
                ExtensionSupport extensions = ExtensionSupports.FULL;
                if (extensions == null) {
                    Errors.invalidState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                result = androidx.datastore.preferences.protobuf.g.z(descriptor, instanceFactory, listSchema, unknownFields, extensions, MapSchemas.FULL);
            } else {
                // This path uses i.c, unlike the other full-runtime paths, which use i.b.
                result = androidx.datastore.preferences.protobuf.g.z(descriptor, InstanceFactories.FULL, ListSchemas.FULL,
                        androidx.datastore.preferences.protobuf.i.c, null, MapSchemas.FULL);
            }
            // Two threads may build schemas for the same class at once. Only the first one stored
            // is kept and returned to both.
            o01 existing = (o01) cache.putIfAbsent(messageClass, result);
            if (existing != null) {
                return existing;
            }
            return result;
        }
        return current;
    }
}
