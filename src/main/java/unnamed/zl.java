package unnamed;

/** Stands in for lifecycle's LifecycleEventObserver as R8 shaded it. */
public interface zl {
}
