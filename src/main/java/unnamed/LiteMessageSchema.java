/*
 * Contract for one message type: create, parse bytes, write, size, check, hash, compare, merge two
 * messages and freeze one. The byte mergeFrom reads from offset up to limit using the given
 * registers; it and writeTo may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** Stands in for the play-services-shaded protobuf Schema. */
public interface LiteMessageSchema {
    MutableMessageLite newInstance();

    void mergeFrom(Object message, byte[] bytes, int offset, int limit, GmsDecoderRegisters registers) throws IOException;

    void writeTo(Object message, GmsCodedOutputWriter writer) throws IOException;

    int getSerializedSize(MutableMessageLite message);

    boolean isInitialized(Object message);

    int hashCode(MutableMessageLite message);

    void mergeFrom(Object destination, Object source);

    void makeImmutable(Object message);

    boolean equals(MutableMessageLite first, MutableMessageLite second);
}
