package unnamed;

/** Stands in for okio's NioSystemFileSystem. */
public class NioSystemFileSystem extends JvmSystemFileSystem {
}
