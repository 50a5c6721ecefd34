/*
 * Saves an entity's favourite flag and brings the cached data in line with it. The flag is first
 * written to the entity's content URI. The cached FeedPage is then stored again with noCache set
 * when the entity is a favourite, or removed when it is not. The cached favourites list for the
 * entity's source, if present, either gets the entity added and re-sorted or loses it by rowId.
 * refreshList also evicts FeedEntityList entries, and the page read before the change is returned.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Collections;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.provider.NewsProvider;

public class FavouriteUpdater extends DataTask {
    private final FeedEntity entity;
    private final boolean refreshList;

    public FavouriteUpdater(FeedEntity data, boolean refresh) {
        super(FeedPage.class);

        entity = data;
        refreshList = refresh;
    }

    @Override
    public Object load() throws CacheReadException, CacheException {
        return updateFavourite();
    }

    public FeedPage updateFavourite() throws CacheReadException, CacheException {
        ContentValues values = new ContentValues();
        values.put("favourite", entity.favourite ? 1 : 0);
        BNApp.instance.getContentResolver().update(entity.getContentUri(), values, null, null);

        final DataCache cache = BNApp.instance.getComponent().getRouter();
        CacheKey key = new CacheKey(entity.link);
        // The page is read before noCache is changed, so the lookup uses the key exactly as built
        // from the link.
        FeedPage page = cache.get(FeedPage.class, key, 0L);
        key.noCache = entity.favourite;
        if (entity.favourite) {
            cache.put(page, key);
        } else {
            cache.remove(FeedPage.class, key);
        }

        Uri favouritesUri = NewsProvider.getFavouritesUri(entity.sourceId);
        final FeedEntityList list = cache.get(FeedEntityList.class,
                new QueryParams(favouritesUri, null, null, null, null), 0L);
        if (list != null) {
            if (!entity.favourite) {
                for (FeedEntity current : list) {
                    // Matches on rowId, not object identity. The break matters: going on with the
                    // for-each loop after a removal would throw ConcurrentModificationException.
                    if (current.rowId == entity.rowId) {
                        list.remove(current);
                        break;
                    }
                }
            } else {
                list.add(entity);
                Collections.sort(list);
            }
        }

        if (refreshList) {
            cache.evict(FeedEntityList.class);
        }
        return page;
    }
}
