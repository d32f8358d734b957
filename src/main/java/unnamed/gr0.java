package unnamed;

import java.io.File;

/** Stands in for okio's Path under its R8 name (k = DIRECTORY_SEPARATOR). */
public final class gr0 {
    public static final String k = File.separator;

    public FileRef path;
}
