/*
 * Named boolean flag whose read returns the default given at construction, boxed as a Boolean.
 */
package unnamed;

/** Stands in for play-services-measurement's boolean PhenotypeFlag: reads its default here. */
public class BooleanFlag {
    public final String name;
    public final boolean defaultValue;

    public BooleanFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Boolean read() {
        return defaultValue;
    }
}
