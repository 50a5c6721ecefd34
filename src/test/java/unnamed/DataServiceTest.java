/*
 * Runs ServiceLoader against the bound DataService and checks both what the callbacks deliver and
 * what lands in the content provider and on disk. Each test builds a request, passes a Result
 * callback to loadAsync, loadCached or load, and blocks in TestHost.waitFor until that callback
 * sets done. The server is started once per class, while setUp binds the service and attaches a
 * fresh loader to the Robolectric application before every test. Binding and attaching must both
 * come before any load. Section rows created by one load are reused as fixtures for favourite,
 * article and read-mark requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.service.DataService;
import psv.apps.belarusnews.model.entity.FeedEntity;

/**
 * The request engine through ServiceLoader, bound to the real DataService, against the
 * stand-in news server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    /**
     * Section 0 under the tut.by content URI serves as the load target and as the provider URI
     * queried for stored rows.
     */
    private static final Uri SECTION = TutbyContract.tutbyUri.buildUpon().appendPath("section").appendPath("0").build();
    private Application app;
    private ServiceLoader loader;

    /**
     * Captures whichever callback fires; done is set on success and on error alike, so a wait also
     * ends when a load fails.
     */
    static class Result<T> implements LoaderCallback<T> {
        T value;
        LoadException error;
        boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(LoadException e) {
            error = e;
            done = true;
        }
    }

    /**
     * Runs once for the class, so every test shares the same running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service is bound before the loader is created so that the loader's requests have a
        // DataService to run on.
        TestHost.bindDataService();
        loader = new ServiceLoader(DataService.class);
        loader.attach(app);
    }

    /**
     * Uses the request's own params as the second argument and returns only after a callback has
     * fired. On error, value stays null.
     */
    private Result<FeedEntityList> load(FeedListRequest<FeedEntityList> request) {
        Result<FeedEntityList> result = new Result<>();
        loader.loadAsync(request, request.getParams(), 0, result);
        TestHost.waitFor(() -> result.done);
        return result;
    }

    /**
     * The suppression covers handing back a FeedListLoader typed as
     * FeedListRequest<FeedEntityList>.
     */
    @SuppressWarnings("unchecked")
    private static FeedListRequest<FeedEntityList> feed(Uri uri) {
        return new FeedListLoader(uri);
    }

    /**
     * Takes the first entity of section 0, so it needs a successful, non-empty load; a failed load
     * makes list null here.
     */
    private FeedEntity loadSection() {
        FeedEntityList list = load(feed(SECTION)).value;
        return list.get(0);
    }

    /**
     * Queries the entity's own row for a single column and returns the integer in the first row,
     * so the row must exist.
     */
    private int column(FeedEntity entity, String column) {
        Cursor cursor = app.getContentResolver().query(entity.getContentUri(), new String[]{column}, null, null, null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    @Test
    public void sectionLoadsFromNetworkThenFromCacheAndReloads() {
        Result<FeedEntityList> first = load(feed(SECTION));
        assertEquals(2, first.value.changeSource);
        assertEquals("В Минске открылась новогодняя ярмарка", first.value.get(0).title);
        assertTrue(first.value.get(0).rowId > 0);
        // The first load must have written exactly one row for the section into the provider.
        Cursor stored = app.getContentResolver().query(SECTION, null, null, null, null);
        assertEquals(1, stored.getCount());
        stored.close();

        // The second load is expected to report source 0 and return the same rowId, so the row was
        // not inserted again.
        Result<FeedEntityList> again = load(feed(SECTION));
        assertEquals(0, again.value.changeSource);
        assertEquals(first.value.get(0).rowId, again.value.get(0).rowId);

        // forceRefresh brings back source 2 while the section still holds one item, so a reload
        // adds no duplicates.
        Result<FeedEntityList> reloaded = load(feed(SECTION).forceRefresh());
        assertEquals(2, reloaded.value.changeSource);
        assertEquals(1, reloaded.value.size());
    }

    @Test
    public void favouritesComeFromTheDatabaseOnly() {
        FeedEntity entity = loadSection();
        ContentValues values = new ContentValues();
        values.put("favourite", 1);
        // The flag is written straight through the resolver, bypassing the service, so only the
        // database knows about it.
        app.getContentResolver().update(entity.getContentUri(), values, null, null);

        Result<FeedEntityList> favourites = new Result<>();
        FeedListRequest<FeedEntityList> request = feed(TutbyContract.tutbyFavouritesUri);
        // The cachedOnly params sent through loadCached keep this request on stored rows, and the
        // test expects the single flagged entity.
        loader.loadCached(request.getKey(), request.cachedOnly().getParams(), 0, favourites);
        TestHost.waitFor(() -> favourites.done);
        assertEquals(1, favourites.value.size());
        assertEquals(entity.rowId, favourites.value.get(0).rowId);
    }

    @Test
    public void failingFeedReachesOnError() {
        // Section 4 is expected to fail, so only the error field is checked.
        Result<FeedEntityList> failed = load(feed(
                TutbyContract.tutbyUri.buildUpon().appendPath("section").appendPath("4").build()));
        assertNotNull(failed.error);
    }

    @Test
    public void articlePageIsCachedOnDiskAndCommentsMergeIntoIt() throws Exception {
        FeedEntity entity = loadSection();
        Result<FeedPage> article = new Result<>();
        FeedLoader request = new FeedLoader(entity);
        loader.loadAsync(request, request.getCacheKey(), 0, article);
        TestHost.waitFor(() -> article.done);
        assertEquals("512345", article.value.sync.postId);
        int rows = article.value.items.size();

        // Reads the page back through StreamLoader, keyed by the article link, independent of the
        // service, to prove it was written to disk.
        FeedPage fromDisk = new StreamLoader<>(app, FeedPage.class, new FeedStreamCodec())
                .load(new CacheKey(entity.link), 0);
        assertEquals(rows, fromDisk.items.size());
        assertEquals("512345", fromDisk.sync.postId);

        Result<FeedPage> comments = new Result<>();
        // A comments-only reload must keep the article rows unchanged and add the two comments. It
        // must also report more to come and not up to date.
        FeedLoader reload = new FeedLoader(entity).commentsOnly();
        loader.loadAsync(reload, reload.getCacheKey(), 0, comments);
        TestHost.waitFor(() -> comments.done);
        assertEquals(2, comments.value.changeSource);
        assertEquals(rows, comments.value.items.size());
        assertEquals(2, comments.value.comments.size());
        assertTrue(comments.value.hasMore);
        assertFalse(comments.value.sync.upToDate);

        Result<FeedPage> none = new Result<>();
        // Asking for comments after the last one, 700002, finds none, so the page becomes up to
        // date with nothing more to load.
        FeedLoader again = new FeedLoader(entity).forComment("700002");
        loader.loadAsync(again, again.getCacheKey(), 0, none);
        TestHost.waitFor(() -> none.done);
        assertTrue(none.value.sync.upToDate);
        assertFalse(none.value.hasMore);
    }

    @Test
    public void favouriteAndReadMarksChangeTheRow() {
        FeedEntity entity = loadSection();
        entity.favourite = true;
        Result<FeedPage> favourite = new Result<>();
        // Neither callback is awaited and the second is null, so the test polls the row until both
        // columns read 1.
        loader.load(new KeylessLoader<FeedPage>(new FavouriteUpdater(entity, false)), favourite);
        loader.load(new KeylessLoader<Void>(new MarkReadTask(entity)), null);
        TestHost.waitFor(() -> column(entity, "favourite") == 1 && column(entity, "read") == 1);
    }
}
