/*
 * Plain mutable holder. The two-argument constructor fills folder and label and leaves ellipsis
 * false; the empty one leaves every field unset for the caller.
 */
package unnamed;

import java.io.File;

/** One path chip: its folder and label; the ellipsis chip has no folder. */
public final class PathSegment {
    public File file;
    public String label;
    public boolean ellipsis;

    public PathSegment() {
    }

    public PathSegment(File file, String label) {
        this.file = file;
        this.label = label;
    }
}
