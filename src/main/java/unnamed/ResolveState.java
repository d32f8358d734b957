package unnamed;

/** Stands in for a value ResolvingSubscriber keeps across suspension. */
public class ResolveState {
}
