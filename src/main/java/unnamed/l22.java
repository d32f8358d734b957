package unnamed;

import java.io.IOException;

/** Stands in for the play-services-shaded protobuf Schema under its R8 name (its schema operations by letter). */
public interface l22 {
    i02 a();

    void b(Object message, byte[] bytes, int offset, int limit, GmsDecoderRegisters registers) throws IOException;

    void c(Object message, GmsCodedOutputWriter writer) throws IOException;

    int d(i02 message);

    boolean e(Object message);

    int f(i02 message);

    void g(Object destination, Object source);

    void h(Object message);

    boolean i(i02 first, i02 second);
}
