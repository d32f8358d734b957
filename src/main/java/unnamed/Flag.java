/*
 * Holds a flag's name and default value; read() always returns the default.
 */
package unnamed;

/** Stands in for play-services-measurement's PhenotypeFlag: reads its default here (helper of the flag stand-ins). */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object read() {
        return defaultValue;
    }
}
