/*
 * Collects feed entries in a list that starts empty and, being final, is never replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an RSS channel, in document order.
 */
public class Feed {
    public final List<FeedEntry> entries = new ArrayList<>();
}
