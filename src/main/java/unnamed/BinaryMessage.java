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
            GmsMessageLite message = (GmsMessageLite) this;
            nx1 schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            p61 writer = output.writer;
            if (writer == null) {
                writer = new p61(15, false);
                Charset charset = StandardCharsets.UTF_8;
                writer.k = output;
                output.writer = writer;

                VarHandle.storeStoreFence();
            }
            schema.e(message, writer);
            if (output.limit - output.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return buffer;
        } catch (IOException e) {
            ErrorUtils.rethrow("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
            return null;
        }
    }

    public abstract int computeSerializedSize(nx1 schema);
    public abstract int getSerializedSize();
}
