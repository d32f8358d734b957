/*
 * Pairs a qualifier class with a type. It keeps Object's equals and hashCode, so two keys match
 * only when they are the same object.
 */
package unnamed;

/** Stands in for firebase-components' Qualified (a type under a qualifier annotation). */
public final class QualifiedKey {
    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
