/*
 * Plain article data; OrderComparator kind 8 orders segments by their number.
 */
package unnamed;

/** One article of a file: its size, part number and message id. */
public final class NzbSegment {
    public int bytes;
    public int number;
    public String messageId;
    public boolean fromParFile;
}
