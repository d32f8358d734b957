package unnamed;

import java.io.IOException;

/** Stands in for the play-services-shaded protobuf Schema under its R8 name (its schema operations by letter). */
public interface LiteMessageSchema {
    MutableMessageLite a();

    void b(Object message, byte[] bytes, int offset, int limit, zr1 registers) throws IOException;

    void c(Object message, p61 writer) throws IOException;

    int d(MutableMessageLite message);

    boolean e(Object message);

    int f(MutableMessageLite message);

    void g(Object destination, Object source);

    void h(Object message);

    boolean i(MutableMessageLite first, MutableMessageLite second);
}
