/*
 * Serializes a message into a byte array of exactly getSerializedSize bytes. The schema registered
 * for the concrete class writes into that array through a coded-output writer, which is attached
 * to the output the first time it is needed. Any space left over once the schema has written is
 * treated as an error. An IOException is handed to ErrorUtils.rethrow, and null is returned if
 * that call comes back.
 */
package unnamed;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class BinaryMessage {
    protected int memoizedSize;

    public final byte[] toByteArray() {
        try {
            int serializedSize = getSerializedSize();
            byte[] buffer = new byte[serializedSize];
            ArrayCodedOutput output = ArrayCodedOutput.forArray(serializedSize, buffer);
            // Subclasses must also be GmsGeneratedMessageLite, or this cast throws
            // ClassCastException.
            GmsGeneratedMessageLite message = (GmsGeneratedMessageLite) this;
            BinaryMessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            GmsCodedOutputWriter writer = output.writer;
            // The writer is created only once for each output and stored on it, so later writes to
            // the same output reuse it.
            if (writer == null) {
                writer = new GmsCodedOutputWriter(15, false);
                Charset charset = StandardCharsets.UTF_8;
                writer.output = output;
                output.writer = writer;

                // Fence so the writer and output links are published before the schema uses them.
                VarHandle.storeStoreFence();
            }
            schema.writeTo(message, writer);
            // A nonzero gap means the computed size and the bytes the schema wrote disagree. For
            // example, a size of 10 with only 8 bytes written leaves limit minus position at 2.
            if (output.limit - output.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return buffer;
        } catch (IOException e) {
            ErrorUtils.rethrow("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
            return null;
        }
    }

    public abstract int computeSerializedSize(BinaryMessageSchema schema);
    public abstract int getSerializedSize();
}
