/*
 * Builds and caches one schema object per message class for the protobuf runtime used by datastore
 * preferences. A static initializer creates the single INSTANCE. It tries to load a
 * descriptor-based factory by reflection, falls back to FactoryRegistry.FALLBACK, and places that
 * factory after DefaultMessageInfoFactory in a FactoryChain. getMessageInfo checks the cache,
 * checks the class type, gets a descriptor from the chain, and picks a schema form from the
 * descriptor's flag bits and whether the class is a lite message. The first schema stored for a
 * class is the one every caller receives.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageInfoRegistry {
    public static final MessageInfoRegistry INSTANCE;
    public FactoryRegistry factory;
    /**
     * Maps message Class to its DatastoreProtoSchema; a concurrent map so lookups and inserts from
     * several threads need no lock.
     */
    public ConcurrentHashMap messageInfoCache;

    static {
        MessageInfoRegistry registryInstance = new MessageInfoRegistry();
        registryInstance.messageInfoCache = new ConcurrentHashMap();
        MessageInfoFactory messageInfoFactory;
        try {
            // Any failure here, such as the class being absent, the method missing or the call
            // throwing, is caught below and the fallback factory is used instead.
            Class<?> descriptorMessageInfoFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            messageInfoFactory = (MessageInfoFactory) descriptorMessageInfoFactory.getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception exception) {
            messageInfoFactory = FactoryRegistry.FALLBACK;
        }
        // The default factory sits first in the array, and the reflective or fallback factory
        // second.
        MessageInfoFactory[] factories = {DefaultMessageInfoFactory.INSTANCE, messageInfoFactory};
        FactoryChain chain = new FactoryChain();
        chain.factories = factories;
        FactoryRegistry registry = new FactoryRegistry(2);

        registry.delegate = chain;
        // Each fence orders the stores before it ahead of the next store, so a thread that sees
        // registry.delegate set, and later INSTANCE published, also sees the fields written before
        // them.
        VarHandle.storeStoreFence();
        registryInstance.factory = registry;
        VarHandle.storeStoreFence();
        INSTANCE = registryInstance;
    }


    /**
     * Returns the cached schema when present; otherwise it builds one from the descriptor and
     * caches it. Flag bit 2 wins over bit 1: flags 3 gives a message-set schema, flags 1 on a lite
     * class gives a lite schema with extension support, and flags 0 gives one without.
     */
    public final DatastoreProtoSchema getMessageInfo(Class messageClass) {
        Checks.checkNotNull(messageClass, "messageType");

        ConcurrentHashMap cache = messageInfoCache;
        DatastoreProtoSchema current = (DatastoreProtoSchema) cache.get(messageClass);
        if (current == null) {
            FactoryRegistry registry = factory;
            // Dereferences the registry so an unset factory fails here with NullPointerException.
            registry.getClass();
            // Accepts lite messages, or any class when GENERATED_MESSAGE_CLASS is null. Otherwise it must extend it.
            if (!androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(messageClass)) {
                Class requiredBaseClass = androidx.datastore.preferences.protobuf.SchemaUtil.GENERATED_MESSAGE_CLASS;
                if (requiredBaseClass != null && !requiredBaseClass.isAssignableFrom(messageClass)) {
                    Errors.invalidArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    return null;
                }
            }
            // registry.delegate must be a FactoryChain, as set in the static initializer, or this
            // cast throws.
            MessageDescriptor descriptor = ((FactoryChain) registry.delegate).messageInfoFor(messageClass);
            DatastoreProtoSchema result;
            int messageSet;
            // Flag bit 2 selects the message-set schema, built from unknown-field handling, extension
            // support and the default instance.
            if ((descriptor.flags & 2) != 2) {
                messageSet = 0;
            } else {
                messageSet = 1;
            }
            // Lite classes get the lite unknown-field schema and LITE extensions. Other classes
            // get the proto2 unknown-field schema and FULL extensions.
            if (messageSet != 0) {
                androidx.datastore.preferences.protobuf.MessageSetSchema setSchema;
                if (androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(messageClass)) {
                    androidx.datastore.preferences.protobuf.UnknownFieldSetLiteSchema unknownFields = androidx.datastore.preferences.protobuf.SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
                    ExtensionSupport extensions = ExtensionSupports.LITE;
                    androidx.datastore.preferences.protobuf.MessageLite defaultInstance = descriptor.defaultInstance;
                    setSchema = new androidx.datastore.preferences.protobuf.MessageSetSchema();
                    result = setSchema;
                    setSchema.unknownFieldSchema = unknownFields;
                    setSchema.extensionSchema = extensions;
                    setSchema.defaultInstance = defaultInstance;
                    VarHandle.storeStoreFence();
                } else {
                    androidx.datastore.preferences.protobuf.UnknownFieldSchema unknownFields = androidx.datastore.preferences.protobuf.SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
                    ExtensionSupport extensions = ExtensionSupports.FULL;
                    // A null FULL extension support is reported through Errors.invalidState, and
                    // null is returned if that call comes back.
                    if (extensions == null) {
                        Errors.invalidState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    androidx.datastore.preferences.protobuf.MessageLite defaultInstance = descriptor.defaultInstance;
                    setSchema = new androidx.datastore.preferences.protobuf.MessageSetSchema();
                    result = setSchema;
                    setSchema.unknownFieldSchema = unknownFields;
                    setSchema.extensionSchema = extensions;
                    setSchema.defaultInstance = defaultInstance;
                    VarHandle.storeStoreFence();
                }
            } else if (androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(messageClass)) {
                // Bit 1 decides whether an extension schema is passed at all; without it, null is
                // given in place of ExtensionSupports.LITE.
                if ((descriptor.flags & 1) == 1) {
                    result = androidx.datastore.preferences.protobuf.MessageSchema.newSchema(descriptor, InstanceFactories.LITE, ListSchemas.LITE,
                            androidx.datastore.preferences.protobuf.SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA, ExtensionSupports.LITE, MapSchemas.LITE);
                } else {
                    result = androidx.datastore.preferences.protobuf.MessageSchema.newSchema(descriptor, InstanceFactories.LITE, ListSchemas.LITE,
                            androidx.datastore.preferences.protobuf.SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA, null, MapSchemas.LITE);
                }
            } else if ((descriptor.flags & 1) == 1) {
                InstanceFactory instanceFactory = InstanceFactories.FULL;
                ListSchema listSchema = ListSchemas.FULL;
                androidx.datastore.preferences.protobuf.UnknownFieldSchema unknownFields = androidx.datastore.preferences.protobuf.SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
                ExtensionSupport extensions = ExtensionSupports.FULL;
                if (extensions == null) {
                    Errors.invalidState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                result = androidx.datastore.preferences.protobuf.MessageSchema.newSchema(descriptor, instanceFactory, listSchema, unknownFields, extensions, MapSchemas.FULL);
            } else {
                // This path uses the proto3 unknown-field schema, unlike the other full-runtime paths (proto2).
                result = androidx.datastore.preferences.protobuf.MessageSchema.newSchema(descriptor, InstanceFactories.FULL, ListSchemas.FULL,
                        androidx.datastore.preferences.protobuf.SchemaUtil.PROTO3_UNKNOWN_FIELD_SET_SCHEMA, null, MapSchemas.FULL);
            }
            // If another thread stored a schema for this class first, putIfAbsent returns it and
            // the one just built is dropped, so all callers share one instance per class.
            DatastoreProtoSchema existing = (DatastoreProtoSchema) cache.putIfAbsent(messageClass, result);
            if (existing != null) {
                return existing;
            }
            return result;
        }
        return current;
    }
}
