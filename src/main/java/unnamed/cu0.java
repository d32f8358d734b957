package unnamed;

import java.util.HashMap;

/** Stands in for firebase-encoders-proto's ProtobufEncoder under its R8 name (a encoders, b value encoders, c fallback). */
public final class cu0 {
    public static final TypeEncoder d = new ce0(2);

    public HashMap a;
    public HashMap b;
    public TypeEncoder c;
}
