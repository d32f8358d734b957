/*
 * BooleanFlag subclass that adds nothing; it passes the name and default value straight to the
 * superclass.
 */
package unnamed;

/** Stands in for play-services-measurement's boolean PhenotypeFlag as its flag factory makes it. */
public final class MeasurementBooleanFlag extends BooleanFlag {
    public MeasurementBooleanFlag(String name, boolean defaultValue) {
        super(name, defaultValue);
    }
}
