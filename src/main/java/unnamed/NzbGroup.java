/*
 * Holds one newsgroup name as a plain field, null until set.
 */
package unnamed;

/** A newsgroup a file was posted to. */
public final class NzbGroup {
    public String name;
}
