/*
 * Keeps loaded data in an in-memory LruMap constructed with 1024 and, when the key is a
 * QueryParams and a ProviderOperations is present, mirrors it in a content provider. load serves
 * from memory, falls back to a provider query, or returns null with forceRefresh set so that a
 * fresh fetch follows. store writes a refreshed result to the provider in one batch, merges it
 * with the cached entry and reports it through notifyChange. Keys of any other type are put in and
 * read from the map only.
 */
package unnamed;

import android.app.Application;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import psv.apps.belarusnews.model.provider.NewsProvider;

public class CachingLoader<T> extends BaseLoader<T> {
    private final LruMap<Object, CacheEntry<T>> lruCache = new LruMap(1024);
    private final ProviderOperations operations;

    public CachingLoader(Application app, Class<T> dataType, ProviderOperations operations) {
        super(app, dataType);
        this.operations = operations;
    }

    @Override
    public T load(Object key, long maxAge) {
        // Only QueryParams keys get provider handling; any other key leaves params null and uses
        // the map alone.
        QueryParams params = key instanceof QueryParams?(QueryParams)key:null;
        // skipCache bypasses both layers: it flags a forced refresh and reports a miss so that the
        // caller fetches anew.
        if(params != null && params.skipCache) {
            params.forceRefresh = true;
            return null;
        } else {
            CacheEntry<T> cacheEntry = this.lruCache.get(key);
            if(cacheEntry == null) {
                Logger.debug("Miss from lru cache for %s", new Object[]{key});
                if(this.operations != null && params != null) {
                    // Fall back to the content provider when the memory cache is empty.
                    if(params.forceRefresh || params.reloadFromDatabase) {
                        Object databaseData = this.queryDatabase((T)null, params);
                        // notifyChange codes: 0 for a database reload, sent even when the query
                        // found nothing; 1 for database data found on a forced refresh; store uses
                        // 2 for network data.
                        if(params.reloadFromDatabase) {
                            this.operations.notifyChange(databaseData, 0);
                        } else if(databaseData != null) {
                            this.operations.notifyChange(databaseData, 1);
                        }

                        if(databaseData != null) {
                            CacheEntry e = new CacheEntry(databaseData);
                            Logger.debug("Put in lru cache after miss from database");
                            this.lruCache.put(key, e);
                            return (T)databaseData;
                        }
                    }

                    // Reached when neither flag is set or the database returned nothing;
                    // forceRefresh makes the next store write through to the provider, and load
                    // returns null.
                    params.forceRefresh = true;
                }
            } else {
                // On a hit with loadMore, the next page is queried from the provider and appended
                // to the cached data, replacing the entry, before the expiry check runs.
                if(this.operations != null && params != null && params.loadMore) {
                    // The current data is passed so that limitClause can append its paging to the
                    // query's sort order.
                    T cached = this.queryDatabase(cacheEntry.getData(), params);
                    if(cached != null) {
                        Logger.debug("Concat data in lru cache");
                        // combine gets direction 1 here for an appended page, while store passes 0
                        // when merging network results.
                        Object value = this.operations.combine(cacheEntry.getData(), cached, 1);
                        cacheEntry = new CacheEntry(value);
                        this.lruCache.put(key, cacheEntry);
                    }
                }

                Logger.debug("Hit from lru cache for %s", new Object[]{key});
                // maxAge 0 turns expiry off. Example: an entry stamped 5000 ms ago with maxAge
                // 3000 is expired, so load returns null, but the entry stays in the map.
                boolean checkExpires = maxAge != 0L;
                boolean isExpired = System.currentTimeMillis() - cacheEntry.getTimestamp() > maxAge;
                if(!checkExpires || !isExpired) {
                    Object result = cacheEntry.getData();
                    if(this.operations != null && params != null) {
                        this.operations.notifyChange(result, params.forceRefresh?1:0);
                    }

                    return (T)result;
                }
            }

            return null;
        }
    }

    @Override
    public T store(T result, Object key) throws CacheException {
        QueryParams params = key instanceof QueryParams?(QueryParams)key:null;
        // Write-through happens only for QueryParams keys flagged forceRefresh while operations is
        // set; everything else takes the plain put at the end.
        if(this.operations != null && params != null && params.forceRefresh) {
            CacheEntry<T> entry = this.lruCache.get(key);
            if(result != null) {
                // A null or empty operation list skips the batch, but the result still goes into
                // memory and is reported.
                ArrayList operations = this.operations.buildOperations(this.getApplication(), params.uri, result);
                if(operations != null && !operations.isEmpty()) {
                    try {
                        // The batch always targets NewsProvider.authority. When it fails, a
                        // CacheException is thrown and the memory map is left unchanged.
                        ContentProviderResult[] value = this.getApplication().getContentResolver().applyBatch(NewsProvider.authority, operations);
                        this.operations.onApplied(result, value);
                    } catch (RemoteException | OperationApplicationException e) {
                        throw new CacheException("Cannot save in database cache!");
                    }
                }

                T merged = result;
                if(entry != null) {
                    // An existing entry is merged with the new result through combine rather than
                    // replaced.
                    merged = this.operations.combine(entry.getData(), result, 0);
                }

                Logger.debug("Put in lru cache from network");
                this.lruCache.put(key, new CacheEntry(merged));
                this.operations.notifyChange(merged, 2);
                return merged;
            } else if(entry != null) {
                Object cached = entry.getData();
                this.operations.notifyChange(cached, 0);
                return (T)cached;
            } else {
                // With no result and nothing cached, the provider is queried and its answer is
                // stored even if null, which makes contains report true for this key.
                Object databaseData = this.queryDatabase((T)null, params);
                this.lruCache.put(key, new CacheEntry(databaseData));
                return (T)databaseData;
            }
        } else {
            // Without the write-through conditions, the result, even a null one, replaces whatever
            // the map held for the key.
            CacheEntry cacheEntry = new CacheEntry(result);
            this.lruCache.put(key, cacheEntry);
            Logger.debug("Put in lru cache for %s", new Object[]{key});
            return result;
        }
    }

    @Override
    public boolean contains(Object key) {
        return this.lruCache.peek(key) != null;
    }

    @Override
    public void clearCache() {
        this.lruCache.clear();
    }

    private T queryDatabase(T before, QueryParams queryParams) {
        // Whatever limitClause returns is appended directly to the sort order with no separator,
        // and a null sort order counts as empty.
        String sortOrder = (queryParams.sortOrder != null?queryParams.sortOrder:"") + this.operations.limitClause(before);
        Cursor result = this.getApplication().getContentResolver().query(queryParams.uri, queryParams.projection, queryParams.selection, queryParams.selectionArgs, sortOrder);
        Object databaseData;
        if(result != null) {
            // countRows makes a separate provider call with the same uri, selection and arguments
            // but no sort order or limit, and readData receives that total alongside the cursor.
            databaseData = this.operations.readData(result, countRows(this.getApplication(), queryParams), queryParams.uri);
            // The cursor is closed right after readData, so readData must take what it needs and
            // not keep the cursor.
            result.close();
        } else {
            databaseData = null;
        }

        return (T)databaseData;
    }

    private static int countRows(Context context, QueryParams queryParams) {
        // The table name is passed as the call argument and the uri, selection and arguments as
        // extras; the count comes back under the same TOTAL_ROWS key that serves as the method
        // name.
        String tableName = NewsProvider.getTableName(queryParams.uri);
        Bundle params = new Bundle();
        params.putParcelable("CALL_URI", queryParams.uri);
        params.putString("SELECTION", queryParams.selection);
        params.putStringArray("SELECTION_ARGS", queryParams.selectionArgs);
        Bundle result = context.getContentResolver().call(queryParams.uri, NewsProvider.TOTAL_ROWS, tableName, params);

        assert result != null;

        return result.getInt(NewsProvider.TOTAL_ROWS);
    }
}
