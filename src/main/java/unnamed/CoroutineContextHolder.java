/*
 * A plain mutable record; each field is null or zero until a caller fills it.
 */
package unnamed;

/** Stands in for a named coroutine holder (its name, mode, scope and lock). */
public final class CoroutineContextHolder {
    public String name;
    public int mode;
    public ContextScope scope;
    public Object lock;
}
