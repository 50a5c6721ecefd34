/*
 * Moves feed entries between a content provider and FeedEntityList pages. readData turns a query
 * cursor into a list, limitClause pages that query 25 rows at a time, and combine splices a newly
 * fetched page before or after the loaded one. buildOperations matches fetched entries to stored
 * rows by trimmed link, queues updates for changed rows and inserts for the rest, and removes
 * matched entries from the list. onApplied then writes the inserted row ids back into that same
 * pruned list, so the two must run in that order on one list.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.provider.NewsProvider;

public class FeedEntityHandler implements ProviderOperations {
    /**
     * Column order matters: buildOperations reads _id, title, pubDate and link by index 0 to 3.
     */
    private static final String[] projection = new String[]{"_id", "title", "pubDate", "link"};

    @Override
    public <DATA> DATA readData(Cursor cursor, int offset, Uri uri) {
        // Stays null for an empty cursor unless the uri is the favourites uri, which gets an empty
        // list instead.
        FeedEntityList items = null;

        if (cursor.moveToFirst()) {
            items = new FeedEntityList();
            items.offset = offset;

            ContentValues values = new ContentValues();

            do {
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                items.add(new FeedEntity(values));
                // count ends equal to the number of rows read; the cursor is not closed here.
                items.count++;
            } while (cursor.moveToNext());
        } else if (NewsProvider.isFavouritesUri(uri)) {
            items = new FeedEntityList();
        }

        return (DATA) items;
    }

    @Override
    public <DATA> DATA combine(DATA local, DATA remote, int direction) {
        FeedEntityList localItems = (FeedEntityList) local, remoteItems = (FeedEntityList) remote;
        FeedEntityList combined = new FeedEntityList();

        // Direction 0 puts the fetched page ahead of the loaded list and direction 1 appends it;
        // count is how many fetched items were added. Example: 25 local items at offset 25 plus 10
        // remote under direction 0 give 35 items, startIndex 0, count 10, offset 35. Any other
        // direction yields an empty list.
        switch (direction) {
            case 0:
                combined.addAll(remoteItems);
                combined.addAll(localItems);

                combined.startIndex = 0;
                combined.count = remoteItems.size();
                combined.offset = localItems.offset + remoteItems.size();
                break;
            case 1:
                combined.addAll(localItems);
                combined.addAll(remoteItems);

                combined.startIndex = localItems.size();
                combined.count = remoteItems.size();
                combined.offset = remoteItems.offset;
                break;
        }

        // Sorting follows FeedEntity's own ordering and happens after startIndex and count are
        // set.
        Collections.sort(combined);
        return (DATA) combined;
    }

    @Override
    public <DATA> void notifyChange(DATA data, int changeSource) {
        if (data != null) {
            ((FeedEntityList) data).changeSource = changeSource;
        }
    }

    @Override
    public <DATA> String limitClause(DATA data) {
        FeedEntityList items = (FeedEntityList) data;
        // Skips the rows already held and takes the next 25; a list of 50 gives " LIMIT 50,25", a
        // null list " LIMIT 0,25".
        return String.format(Locale.ENGLISH, " LIMIT %d,%d", items != null ? items.size() : 0, 25);
    }

    @Override
    public <DATA> void onApplied(DATA data, ContentProviderResult[] results) {
        if (data != null) {
            FeedEntityList items = (FeedEntityList) data;

            // Only results carrying a uri, which inserts return, advance i, so the n-th insert's
            // id goes to the n-th item left in the list after buildOperations removed the matched
            // ones.
            if (!items.isEmpty()) {
                int i = 0;

                for (ContentProviderResult result : results) {
                    if (result.uri != null) {
                        items.get(i).rowId = ContentUris.parseId(result.uri);
                        i++;
                    }
                }
            }
        }
    }

    @Override
    public <DATA> ArrayList<ContentProviderOperation> buildOperations(Context context, Uri uri, DATA local) {
        ArrayList<ContentProviderOperation> operations = null;
        FeedEntityList remote = (FeedEntityList) local;

        // Returns null, not an empty list, when there is nothing to write.
        if (remote != null && !remote.isEmpty()) {
            operations = new ArrayList<>();

            Uri table = NewsProvider.getSourceUriFor(uri);
            Map<String, FeedEntity> remoteMap = new HashMap<>();

            for (FeedEntity news : remote) {
                // On screens denser than 1.0 the thumbnail URL for the OnlinerContract.onlinerUri
                // table is rewritten in place, so the list keeps the changed URL.
                if (table == OnlinerContract.onlinerUri) {
                    float density = Resources.getSystem().getDisplayMetrics().density;
                    if (density > 1.0f) {
                        news.thumbnail = news.thumbnail.replace("thumbnail", "default");
                    }
                }

                // Keyed by trimmed link; if two entries share a link, the later one takes the map
                // slot.
                remoteMap.put(news.link.trim(), news);
            }

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String link = cursor.getString(3);
                        FeedEntity news = remoteMap.get(link.trim());

                        if (news != null) {
                            // A matched entry is removed from the list so the insert loop below
                            // skips it, leaving only new entries for onApplied.
                            remote.remove(news);

                            long id = cursor.getLong(0);
                            String title = cursor.getString(1);
                            String pubDate = cursor.getString(2);

                            // Updates only when title (with &nbsp; read as a space), link or
                            // pubDate differs. A null remote field never triggers an update.
                            if ((news.title != null && !news.title.replaceAll("&nbsp;", " ").equals(title)) || (news.link != null && !news.link.equals(link)) || (news.pubDate != null && !news.pubDate.equals(pubDate))) {
                                operations.add(ContentProviderOperation.newUpdate(table.buildUpon().appendPath(String.valueOf(id)).build())
                                        .withValue("title", news.title)
                                        .withValue("link", news.link)
                                        .withValue("pubDate", news.pubDate)
                                        .build());
                            }
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }

            // The last path segment must be an integer section number; otherwise Integer.valueOf
            // throws NumberFormatException.
            int section = Integer.valueOf(uri.getLastPathSegment());

            for (FeedEntity news : remote) {
                if (news != null) {
                    operations.add(ContentProviderOperation.newInsert(table)
                            .withValue("title", news.title)
                            .withValue("link", news.link)
                            .withValue("pubDate", news.pubDate)
                            .withValue("category", news.category)
                            .withValue("creator", news.author)
                            .withValue("description", news.description)
                            .withValue("section", section)
                            .withValue("thumbnail", news.thumbnail)
                            .build());
                }
            }
        }

        return operations;
    }
}
