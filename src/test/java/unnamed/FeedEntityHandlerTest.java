/*
 * Checks FeedEntityHandler in two ways. The first test merges a local and a remote list, which
 * needs no provider at all. The second builds provider batch operations, applies them through a
 * resolver to a NewsProvider registered with Robolectric, and then checks which titles remain
 * stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.provider.NewsProvider;

@RunWith(RobolectricTestRunner.class)
public class FeedEntityHandlerTest {
    /**
     * The link is built from the title, so two entities match by link only when their titles are
     * equal.
     */
    private static FeedEntity entity(String title, String pubDate) {
        return new FeedEntity(0L, 1, title, pubDate, "Society", "", "https://news.tut.by/society/" + title + ".html",
                "Author", "");
    }

    private static FeedEntityList list(int offset, FeedEntity... items) {
        FeedEntityList list = new FeedEntityList();
        for (FeedEntity item : items) list.add(item);
        list.offset = offset;
        return list;
    }

    @Test
    public void combinesInBothDirectionsNewestFirst() {
        FeedEntityHandler handler = new FeedEntityHandler();
        FeedEntityList local = list(25, entity("b", "2026-12-02 10:00:00"), entity("a", "2026-12-01 10:00:00"));
        FeedEntityList remote = list(2, entity("c", "2026-12-03 10:00:00"), entity("z", "2026-11-30 10:00:00"));

        // Sorted by pubDate descending, the merge gives c (12-03), b, a, z (11-30). With direction
        // 0 the expected offset is 25 + 2 = 27 and startIndex is 0.
        FeedEntityList newer = handler.combine(local, remote, 0);
        assertEquals("c b a z", titles(newer));
        assertEquals(27, newer.offset);
        assertEquals(0, newer.startIndex);
        assertEquals(2, newer.count);

        // With direction 1 the offset stays at the remote list's 2, and startIndex is 2, the
        // number of local items. In both directions count is the remote size, 2.
        FeedEntityList more = handler.combine(local, remote, 1);
        assertEquals("c b a z", titles(more));
        assertEquals(2, more.offset);
        assertEquals(2, more.startIndex);
        assertEquals(2, more.count);
    }

    @Test
    public void storedItemWithNewTitleIsUpdatedAndNewItemInserted() throws Exception {
        // The provider has to be registered under its authority before the resolver can route the
        // batch to it.
        Robolectric.setupContentProvider(NewsProvider.class, NewsProvider.authority);
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri section = TutbyContract.tutbyUri.buildUpon().appendPath("section").appendPath("3").build();
        FeedEntityHandler handler = new FeedEntityHandler();

        FeedEntityList first = list(0, entity("kept", "2026-12-01 10:00:00"));
        ContentProviderResult[] results = resolver.applyBatch(NewsProvider.authority,
                handler.buildOperations(context, section, first));
        // Copies the inserted row id from the batch results back into the list's entity, as the
        // next assertion checks.
        handler.onApplied(first, results);
        assertNotNull(results[0].uri);
        assertEquals(Long.parseLong(results[0].uri.getLastPathSegment()), first.get(0).rowId);

        // Reuses the link of "kept" under a new title so the handler treats it as the same stored
        // item.
        FeedEntity renamed = new FeedEntity(0L, 1, "renamed", "2026-12-01 10:00:00", "", "",
                "https://news.tut.by/society/kept.html", "", "");
        FeedEntityList second = list(0, renamed, entity("added", "2026-12-02 10:00:00"));
        ArrayList<ContentProviderOperation> operations = handler.buildOperations(context, section, second);
        // Two operations are expected: an update for the renamed item and an insert for the new
        // one.
        assertEquals(2, operations.size());
        resolver.applyBatch(NewsProvider.authority, operations);

        // Read newest first, "added" (12-02) comes before "renamed" (12-01), and "kept" is gone,
        // which shows the old row was updated in place.
        Cursor cursor = resolver.query(section, new String[]{"title"}, null, null, "pubDate DESC");
        StringBuilder stored = new StringBuilder();
        while (cursor.moveToNext()) stored.append(cursor.getString(0)).append(' ');
        cursor.close();
        assertEquals("added renamed", stored.toString().trim());
    }

    private static String titles(FeedEntityList list) {
        StringBuilder sb = new StringBuilder();
        for (FeedEntity item : list) sb.append(item.title).append(' ');
        return sb.toString().trim();
    }
}
