package unnamed;

/** Stands in for okio's FileMetadata under its R8 name. */
public class r20 {
}
