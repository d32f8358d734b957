/*
 * A single flag shared between threads; volatile makes a write on one thread visible to readers on
 * another without locking.
 */
package unnamed;

/** Shared by the media-scan listeners: set once every expected file was scanned. */
public final class ScanState {
    public volatile boolean allScanned;
}
