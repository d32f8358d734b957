package unnamed;

/** Stands in for play-services-measurement's boolean PhenotypeFlag under its R8 name. */
public final class sx1 extends BooleanFlag {
    public sx1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }
}
