// Stand-in for firebase-encoders' com.google.firebase.encoders.DataEncoder (served by no registry
// this build uses): encodes an object to a writer.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {
    void encode(Object obj, Writer writer) throws IOException;
}
