package unnamed;

// created by lib for ConfigKey and ScopedApiClient (R8-merged: firebase ComponentContainer + gms ClientSettings; others add members)
public class ScopeBuilder {
    public Object clientName;
    public Object scopes;

    public Object resolve(QualifiedKey key) {
        return null;
    }

    // added by fm for MultiRoleHandler (the ComponentContainer lookups of its heartbeat factory)
    public final java.util.HashMap<Object, Object> components = new java.util.HashMap<>();

    public Object get(Class type) {
        return components.get(type);
    }

    public java.util.Set getSet(QualifiedType type) {
        Object set = components.get(type);
        return set != null ? (java.util.Set) set : java.util.Collections.emptySet();
    }

    public ConfigResult getProvider(Class type) {
        return () -> components.get(type);
    }

    public Object getQualified(QualifiedType type) {
        return components.get(type);
    }
}
