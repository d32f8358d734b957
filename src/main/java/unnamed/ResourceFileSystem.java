package unnamed;

/** Stands in for okio's ResourceFileSystem under its R8 name (b = ROOT). */
public final class ResourceFileSystem {
    public static final Object b = PathFactory.create("/", false);
}
