package unnamed;

/** Stands in for play-services-basement's AbstractSafeParcelable under its R8 name g0. */
public abstract class g0 extends AbstractSafeParcelable {
}
