package unnamed;

/** Stands in for okio's FileHandle. */
public class FileHandle {
}
