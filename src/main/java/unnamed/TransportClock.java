/*
 * Reports wall-clock milliseconds; a subclass can override getTime to give a fixed or controlled
 * clock.
 */
package unnamed;

/** Stands in for firebase-datatransport's Clock. */
public class TransportClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
