package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.accounts.AccountHost;
import psv.apps.belarusnews.core.accounts.onliner.OnlinerAccountService;
import psv.apps.belarusnews.core.accounts.tutby.TutbyAccountService;
import psv.apps.belarusnews.core.service.DataService;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * A comment posted by CommentPoster with the signed-in account's token, run by DataService as the
 * article screen runs it, comes back when the article's comments are fetched again.
 */
@RunWith(CommentPosterTest.HttpClientRunner.class)
public class CommentPosterTest {
    /** DefaultHttpClient over https needs org.apache.http from its own jar, not android-all's copy. */
    public static class HttpClientRunner extends RobolectricTestRunner {
        public HttpClientRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    private static Boolean post(FeedEntity entity, String postId, String message) {
        TestHost.bindDataService();
        ServiceLoader loader = new ServiceLoader(DataService.class);
        loader.attach(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        loader.loadCached(new CommentPoster(entity, postId, null, message), postId, -1, new LoaderCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                answer.set(result);
            }

            @Override
            public void onError(LoadException e) {
                answer.set(e);
            }
        });
        TestHost.waitFor(() -> answer.get() != null);
        return (Boolean) answer.get();
    }

    private static boolean hasComment(List<FeedItemRow> comments, String author, String text) {
        for (FeedItemRow row : comments) {
            if (author.equals(row.author) && text.equals(row.text)) return true;
        }
        return false;
    }

    @Test
    public void onlinerCommentComesBack() throws Exception {
        AccountHost.signIn(OnlinerAccountService.class, "by.onliner", "mikhas", "onliner-2026");
        String link = "https://tech.onliner.by/2026/12/15/smartphone-week-test";
        String message = "Onliner test comment " + System.nanoTime();
        assertEquals(true, post(new FeedEntity(0L, 0, "t", "2026-12-15 10:00:00", "", "", link, "", ""), "51001", message));

        FeedRequest comments = new FeedRequest();
        comments.favouritesOnly = true;
        assertTrue(hasComment(new HtmlFeedSource().fetchItems(new URL(link), comments), "Mikhas", message));
    }

    @Test
    public void tutbyCommentComesBack() throws Exception {
        AccountHost.signIn(TutbyAccountService.class, "by.tut", "alesia", "tutby-2026");
        String link = "https://news.tut.by/society/512345.html";
        String message = "Tut.by test comment " + System.nanoTime();
        assertEquals(true, post(new FeedEntity(0L, 1, "t", "2026-12-15 10:00:00", "", "", link, "", ""), "512345", message));

        FeedRequest comments = new FeedRequest();
        comments.favouritesOnly = true;
        assertTrue(hasComment(new JsonFeedSource().fetchItems(new URL(link), comments), "Alesia", message));
    }
}
