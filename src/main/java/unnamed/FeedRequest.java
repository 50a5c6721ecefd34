package unnamed;

/**
 * Per-load options passed to FeedParser.fetchItems. FeedLoader fills source, favouritesOnly and
 * commentId.
 */
public class FeedRequest {
    public String postId;
    public int commentsCount;
    public String commentId;
    public String source;
    public boolean favouritesOnly;
    public boolean upToDate;
}
