package unnamed;

/** Stands in for okio's FileHandle under its R8 name. */
public class FileHandle {
}
