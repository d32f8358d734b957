package unnamed;

// created by lib for BitmapRatingBar and ChannelState (R8-merged holder; others add their fields)
/** Holds values by role: sampleTile is the star tile bitmap of a BitmapRatingBar. */
public class SessionState {
    public Object sampleTile;
}
