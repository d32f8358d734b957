package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stands in for protobuf-lite's Internal.UTF_8 constant (and kotlin's Charsets.UTF_8). */
public final class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = charset;
}
