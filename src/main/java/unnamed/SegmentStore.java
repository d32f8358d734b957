package unnamed;

/** The article store under the name the decode worker uses. */
public final class SegmentStore extends ArticleCache {
}
