/*
 * Holds the uploader's clock and event store as untyped references that users cast to the types
 * they expect.
 */
package unnamed;

/** Stands in for firebase-datatransport's Uploader: its clock and its event store. */
public class TransportUploader {
    public Object clock;
    public Object eventStore;
}
