package unnamed;

/** Stands in for okio's JvmSystemFileSystem under its R8 name. */
public class JvmSystemFileSystem {
}
