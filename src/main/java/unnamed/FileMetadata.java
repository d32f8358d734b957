package unnamed;

/** Stands in for okio's FileMetadata. */
public class FileMetadata {
}
