/*
 * One shared ExecutionContext, created when the class first loads.
 */
package unnamed;

/** Stands in for the default coroutine context of a new coroutine holder. */
public final class DefaultContexts {
    public static final ExecutionContext context = new ExecutionContext();
}
