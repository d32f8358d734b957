package unnamed;

/** kotlin.Unit as the Kotlin lambdas of this package name it: an alias of the served object. */
public final class UnitMarker {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
