package unnamed;

/**
 * Per-load options passed to FeedParser.fetchItems. FeedLoader fills thumbnail, commentsOnly and
 * commentId.
 */
public class FeedRequest {
    public String postId;
    public int commentsCount;
    public String commentId;
    public String thumbnail;
    public boolean commentsOnly;
    public boolean upToDate;
}
