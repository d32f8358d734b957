package unnamed;

/** Stands in for okio's JvmSystemFileSystem. */
public class JvmSystemFileSystem {
}
