/*
 * Base of the lite message classes. dynamicMethod forwards every action number to dispatchMethod,
 * which subclasses override and which returns null here. createBuilder asks for action 2.
 * newMessageInfo returns its objects unchanged. Default instances are kept in a map keyed by
 * class, and mutableCopy grows a ProtoList.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for protobuf-lite's GeneratedMessageLite (the copies R8 shaded into firebase, gms and
 * datastore). Only the members the message classes of this package call. The generated
 * dispatch switch takes the action number directly (1 new instance, 2 new builder, 3 message info,
 * 4 default instance, 5 parser, 6 get memoized, 7 set memoized).
 */
public abstract class GeneratedMessageLite {
    /**
     * A concurrent map lets classes register from different threads; registering the same class
     * again replaces the earlier instance.
     */
    private static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public Object dynamicMethod(int method) {
        return dispatchMethod(method);
    }

    public Object dispatchMethod(int method) {
        return null;
    }

    /** Returns a new builder of this message type. */
    public final Object createBuilder() {
        // A subclass that does not override dispatchMethod gets null here.
        return dynamicMethod(2);
    }

    public static Object newMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        return objects;
    }

    public static void registerDefaultInstance(Class<?> cls, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(cls, defaultInstance);
    }

    /** Returns a mutable copy of the list with room for twice its size. */
    public static ProtoList mutableCopy(ProtoList list) {
        int size = list.size();
        // An empty list gets capacity 10 and a list of 7 gets 14.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
    }
}
