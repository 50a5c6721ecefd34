/*
 * Exercises NewsProvider through a ContentResolver: inserting, paging a section, marking
 * favourites, counting rows through call(), deleting, upgrading a version-1 database file, and
 * rejecting unknown URIs and columns. setUp registers the provider under its authority before each
 * test. The insert helper fills the same four columns whichever table it is given.
 */
package psv.apps.belarusnews.model.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OnlinerContract;
import unnamed.TutbyContract;

@RunWith(RobolectricTestRunner.class)
public class NewsProviderTest {
    /**
     * This is the application's resolver, which Robolectric routes to the provider registered in
     * setUp.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(NewsProvider.class, NewsProvider.authority);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Returns the URI the resolver reports for the new row; the test uses it for item queries,
     * updates and deletes.
     */
    private Uri insert(Uri table, int section, String title, String pubDate) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("pubDate", pubDate);
        values.put("section", section);
        values.put("link", "https://news.tut.by/society/" + title + ".html");
        return resolver.insert(table, values);
    }

    /**
     * Joins the title of every remaining row with spaces and closes the cursor; an empty cursor
     * gives "".
     */
    private static String titles(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        while (cursor.moveToNext()) {
            sb.append(cursor.getString(cursor.getColumnIndexOrThrow("title"))).append(' ');
        }
        cursor.close();
        return sb.toString().trim();
    }

    @Test
    public void sectionItemsAreQueriedNewestFirstWithLimitUpdatedCountedAndDeleted() {
        insert(TutbyContract.tutbyUri, 2, "old", "2026-12-01 08:00:00");
        Uri middle = insert(TutbyContract.tutbyUri, 2, "middle", "2026-12-02 08:00:00");
        insert(TutbyContract.tutbyUri, 2, "new", "2026-12-03 08:00:00");
        insert(TutbyContract.tutbyUri, 3, "other", "2026-12-04 08:00:00");
        insert(OnlinerContract.onlinerUri, 2, "onliner", "2026-12-05 08:00:00");
        assertNotNull(middle);

        Uri section = TutbyContract.tutbyUri.buildUpon().appendPath("section").appendPath("2").build();
        // The sort string carries the LIMIT clause. "LIMIT 0,2" means offset 0 and count 2, which
        // gives new and middle; "LIMIT 2,2" skips two rows and leaves only old.
        assertEquals("new middle", titles(resolver.query(section, null, null, null, "pubDate DESC LIMIT 0,2")));
        assertEquals("old", titles(resolver.query(section, null, null, null, "pubDate DESC LIMIT 2,2")));

        Cursor item = resolver.query(middle, new String[]{"source", "favourite"}, null, null, null);
        item.moveToFirst();
        // The row reads source 1 although insert never set it, and favourite reads its default of
        // 0.
        assertEquals(1, item.getInt(0));
        assertEquals(0, item.getInt(1));
        item.close();

        ContentValues favourite = new ContentValues();
        favourite.put("favourite", 1);
        assertEquals(1, resolver.update(middle, favourite, null, null));
        // Favourites are kept per table, so marking this row leaves the other table's favourites
        // empty.
        assertEquals("middle", titles(resolver.query(TutbyContract.tutbyFavouritesUri, null, null, null, null)));
        assertEquals("", titles(resolver.query(OnlinerContract.onlinerFavouritesUri, null, null, null, null)));

        // TOTAL_ROWS counts the rows of the URI passed as CALL_URI, here section 2, giving 3.
        // Adding SELECTION favourite=0 leaves out the marked row, giving 2.
        Bundle extras = new Bundle();
        extras.putParcelable("CALL_URI", section);
        Bundle total = resolver.call(TutbyContract.tutbyUri, NewsProvider.TOTAL_ROWS, "tutby", extras);
        assertEquals(3, total.getInt(NewsProvider.TOTAL_ROWS));
        extras.putString("SELECTION", "favourite=0");
        assertEquals(2, resolver.call(TutbyContract.tutbyUri, NewsProvider.TOTAL_ROWS, "tutby", extras)
                .getInt(NewsProvider.TOTAL_ROWS));

        // Deleting the same item twice returns 1 and then 0, so a missing id is not an error.
        assertEquals(1, resolver.delete(middle, null, null));
        assertEquals(0, resolver.delete(middle, null, null));
        assertEquals("new old", titles(resolver.query(section, null, null, null, "pubDate DESC")));
    }

    /**
     * Writes a version-1 database before the provider opens it. The provider must then upgrade the
     * file so that inserts and favourite updates succeed on both tables.
     */
    @Test
    public void aVersionOneDatabaseIsUpgradedAndTakesFavourites() {
        // version 1: an older onliner table, a tutby table without the favourite and read columns
        File file = RuntimeEnvironment.getApplication().getDatabasePath("news.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE onliner (_id INTEGER PRIMARY KEY, title TEXT);");
        // The version-1 table is the current create statement with the favourite and read columns
        // cut out. If that text in createTutbyTableSql changes, replace removes nothing and the
        // old table comes out current.
        old.execSQL(TutbyContract.createTutbyTableSql.replace(",favourite INTEGER NOT NULL DEFAULT 0,read INTEGER NOT NULL DEFAULT 0", ""));
        old.setVersion(1);
        old.close();

        Uri onliner = insert(OnlinerContract.onlinerUri, 1, "onliner", "2026-12-05 08:00:00");
        Uri tutby = insert(TutbyContract.tutbyUri, 1, "tutby", "2026-12-05 08:00:00");
        ContentValues favourite = new ContentValues();
        favourite.put("favourite", 1);
        assertEquals(1, resolver.update(onliner, favourite, null, null));
        assertEquals(1, resolver.update(tutby, favourite, null, null));
    }

    @Test
    public void unknownUrisAndUnknownColumnsAreRejected() {
        // Inserting into an item URI, querying an unknown path and deleting a whole table throw
        // UnsupportedOperationException. An unknown column throws IllegalArgumentException
        // instead.
        Uri item = ContentUris.withAppendedId(OnlinerContract.onlinerUri, 1);
        assertThrows(UnsupportedOperationException.class, () -> insert(item, 0, "x", "2026-12-01 08:00:00"));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.query(OnlinerContract.onlinerUri.buildUpon().appendPath("unknown").build(), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(TutbyContract.tutbyUri, null, null));
        ContentValues values = new ContentValues();
        values.put("unknown", 1);
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(OnlinerContract.onlinerUri, values));
    }
}
