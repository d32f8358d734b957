package unnamed;

/** Stands in for okio's Path.Companion under its R8 name (c = toPath). */
public final class ht1 {
    public static FileRef c(String path, boolean normalize) {
        return PathFactory.create(path, normalize);
    }
}
