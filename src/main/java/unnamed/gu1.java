package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stands in for the play-services-shaded protobuf Internal under its R8 name (a = UTF_8). */
public final class gu1 {
    public static final Charset a = StandardCharsets.UTF_8;
}
