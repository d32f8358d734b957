/*
 * Writes a message object field by field into a GmsCodedOutputWriter and may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** Stands in for the play-services-shaded protobuf Schema of BinaryMessage. */
public interface BinaryMessageSchema {
    void writeTo(Object message, GmsCodedOutputWriter writer) throws IOException;
}
