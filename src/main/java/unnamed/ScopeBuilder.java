/*
 * Holds a client name, scopes and a map of components keyed by Class or QualifiedType, which all
 * the lookups read.
 */
package unnamed;

/** Stands in for firebase's ComponentContainer and play-services' ClientSettings, merged by R8. */
public class ScopeBuilder {
    public Object clientName;
    public Object scopes;

    /**
     * Returns null for every key.
     */
    public Object resolve(QualifiedKey key) {
        return null;
    }

    // The ComponentContainer lookups.
    public final java.util.HashMap<Object, Object> components = new java.util.HashMap<>();

    public Object get(Class type) {
        return components.get(type);
    }

    public java.util.Set getSet(QualifiedType type) {
        Object set = components.get(type);
        // An absent set reads as an empty, immutable set, never null.
        return set != null ? (java.util.Set) set : java.util.Collections.emptySet();
    }

    public ConfigResult getProvider(Class type) {
        // The provider looks the type up on every call, so a component added after the provider
        // was made is still found.
        return () -> components.get(type);
    }

    public Object getQualified(QualifiedType type) {
        return components.get(type);
    }
}
