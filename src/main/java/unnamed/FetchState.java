/*
 * Orders the stages of a fetch so that START has ordinal 0 and DONE has ordinal 2.
 */
package unnamed;

/** Stands in for firebase-sessions' settings fetch states. */
public enum FetchState {
    START, RUNNING, DONE
}
