package unnamed;

import java.io.IOException;

/** Stands in for the play-services-shaded protobuf Schema of BinaryMessage under its R8 name (e = writeTo). */
public interface nx1 {
    void e(Object message, GmsCodedOutputWriter writer) throws IOException;
}
