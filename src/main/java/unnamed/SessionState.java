/*
 * A plain holder with one public mutable field, sampleTile, that any caller may read or replace.
 */
package unnamed;

/** Holds values by role: sampleTile is the star tile bitmap of a BitmapRatingBar. */
public class SessionState {
    public Object sampleTile;
}
