package unnamed;

// created by lib for ReflectionHelper (kotlin ClassReference: the KClass of a Java class; others add members)
public class ServiceKey {
    public final Class<?> jClass;

    public ServiceKey(Class<?> jClass) {
        this.jClass = jClass;
    }
}
