/*
 * Maps a numeric source type to a new parser: 0 gives an HtmlFeedSource, 1 a JsonFeedSource, and
 * any other value throws IllegalArgumentException.
 */
package unnamed;

public class FeedSourceFactory {
    public static FeedParser create(int type) {
        FeedParser source;
        switch (type) {
            case 0:
                source = new HtmlFeedSource();
                break;
            case 1:
                source = new JsonFeedSource();
                break;
            default:
                throw new IllegalArgumentException("Unknown source type!");
        }
        return source;
    }
}
