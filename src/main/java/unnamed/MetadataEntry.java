/*
 * Holds one key and one value as plain strings, both null until set.
 */
package unnamed;

/** Stands in for firebase-datatransport's event metadata: one key and value. */
public final class MetadataEntry {
    public String key;
    public String value;
}
