/*
 * Three lists filled by the scan; the raw ArrayList fields carry no element type.
 */
package unnamed;

import java.util.ArrayList;

/** A finished directory scan: the SD card entry (others), folders and files. */
public final class DirectoryListing {
    public ArrayList others;
    public ArrayList directories;
    public ArrayList files;
}
