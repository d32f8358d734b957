/*
 * Holds a read timeout and the DataEncoder for requests, both assigned after construction.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;

/** Stands in for firebase-datatransport's CctTransportBackend: its read timeout and request encoder. */
public final class CctBackend {
    public int readTimeout;
    public DataEncoder encoder;
}
