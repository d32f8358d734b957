/*
 * Wraps a class so it can serve as a map key.
 */
package unnamed;

/** Stands in for firebase-components' Qualified: a type, optionally under a qualifier. */
public final class QualifiedType {
    public final Class type;

    public QualifiedType(Class type) {
        this.type = type;
    }

    /**
     * Same as the constructor; it does no caching, so each call gives a new but equal instance.
     */
    public static QualifiedType of(Class type) {
        return new QualifiedType(type);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode depend on type alone, so two wrappers of one class match in a
        // HashMap; a null type makes both methods throw.
        return other instanceof QualifiedType && ((QualifiedType) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
