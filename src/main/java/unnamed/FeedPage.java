package unnamed;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * Holds rows plus the comment list and hasMore set during merge.
 */
public class FeedPage {
    public final List<FeedItemRow> items = new ArrayList<>();
    public final List<FeedItemRow> comments = new ArrayList<>();
    public FeedRequest sync = new FeedRequest();
    public int changeSource;
    public boolean hasMore;
}
