/*
 * resolve ignores both of its arguments and always returns null.
 */
package unnamed;

/** Stands in for the owner of the suspend function ResolvingSubscriber resumes. */
public class ResolverHost {
    public static Object resolve(ResolverHost host, AbstractTask continuation) {
        return null;
    }
}
