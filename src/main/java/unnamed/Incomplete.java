package unnamed;

/** Stands in for kotlinx-coroutines' internal Incomplete job state. */
public interface Incomplete {
}
