package unnamed;

/** Stands in for kotlin's ClassReference: the KClass of a Java class. */
public class ServiceKey {
    public final Class<?> jClass;

    public ServiceKey(Class<?> jClass) {
        this.jClass = jClass;
    }
}
