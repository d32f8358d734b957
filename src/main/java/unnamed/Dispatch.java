/*
 * Four start modes for a coroutine; CoroutineStarter.start takes one of them.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' CoroutineStart. */
public enum Dispatch {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
