/*
 * Loads one entry's page from its link, using the parser chosen by the entity's source, into a
 * FeedPage whose rows go either into items or into comments. forceRefresh, forComment and
 * commentsOnly set flags on the shared CacheKey and must be called before load. Of these flags,
 * fetchAll and networkOnly switch on comments-only mode. Type-1 rows with blank text are dropped
 * before the rows are stored.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * Загрузчик ленты
 */
public class FeedLoader extends DataTask {
    private final FeedParser parser;
    private final CacheKey request;
    private final FeedEntity feedEntity;
    private String commentId;

    public FeedLoader(FeedEntity data) {
        super(FeedPage.class);

        feedEntity = data;
        parser = FeedSourceFactory.create(data.sourceId);
        request = new CacheKey(data.link);
        // noCache follows the favourite flag, the same rule FavouriteUpdater applies when it
        // re-stores the page.
        request.noCache = data.favourite;
    }

    public CacheKey getCacheKey() {
        return request;
    }

    @Override
    public Object load() throws IOException, XmlPullParserException {
        return loadFeed();
    }

    public FeedPage loadFeed() throws IOException, XmlPullParserException {
        FeedPage page = new FeedPage();
        page.sync.thumbnail = feedEntity.thumbnail;
        // Set by forComment (fetchAll) or by commentsOnly (networkOnly). It decides below
        // whether results go to items or to comments.
        page.sync.commentsOnly = request.fetchAll || request.networkOnly;
        // Stays null unless forComment was called.
        page.sync.commentId = commentId;

        final List<FeedItemRow> items = parser.fetchItems(new URL(feedEntity.link), page.sync);
        if (!items.isEmpty()) {
            final Iterator<FeedItemRow> iterator = items.iterator();
            while (iterator.hasNext()) {
                FeedItemRow item = iterator.next();
                // Drops type-1 rows whose text is null, empty or whitespace only. Rows of other
                // types are kept whatever their text.
                if (item.type == 1 && (TextUtils.isEmpty(item.text) || item.text.trim().isEmpty())) {
                    iterator.remove();
                }
            }
        }
        if (!page.sync.commentsOnly) {
            page.items.addAll(items);
        } else {
            page.comments.addAll(items);
        }
        return page;
    }

    /**
     * Each builder sets pending on the key that getCacheKey returns and gives back this for
     * chaining.
     */
    public FeedLoader forceRefresh() {
        request.pending = true;
        return this;
    }

    public FeedLoader forComment(String commentId) {
        request.pending = true;
        request.fetchAll = true;
        this.commentId = commentId;
        return this;
    }

    public FeedLoader commentsOnly() {
        request.pending = true;
        request.networkOnly = true;
        return this;
    }
}
