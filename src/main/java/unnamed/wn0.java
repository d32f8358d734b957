package unnamed;

/** Stands in for okio's NioSystemFileSystem under its R8 name. */
public class wn0 extends JvmSystemFileSystem {
}
