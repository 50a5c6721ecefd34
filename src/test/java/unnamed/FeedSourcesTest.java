/*
 * Fetches articles from the news server started by TestHost, using HtmlFeedSource for onliner.by
 * and JsonFeedSource for tut.by. Each test checks the sequence of row types, selected parsed
 * fields, and values the source writes back into the FeedRequest, such as postId and
 * commentsCount. Fetching the same URL with commentsOnly set returns comment rows instead of
 * article rows. Setting commentId limits the result to comments after that id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * Both article sources against the stand-in news server: the article, then its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSourcesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    /**
     * Reduces rows to their type codes so a whole sequence can be compared as one list string.
     */
    private static List<Integer> types(List<FeedItemRow> rows) {
        List<Integer> types = new ArrayList<>();
        for (FeedItemRow row : rows) types.add(row.type);
        return types;
    }

    @Test
    public void onlinerArticleThenItsComments() throws Exception {
        URL article = new URL("https://tech.onliner.by/2026/12/15/smartphone-week-test");
        FeedRequest request = new FeedRequest();
        List<FeedItemRow> rows = new HtmlFeedSource().fetchItems(article, request);

        // fetchItems fills postId on the request it is given as a side effect.
        assertEquals("51001", request.postId);
        assertEquals("[1, 1, 2, 1, 3, 1, 4]", types(rows).toString());
        assertEquals("<strong>Мы неделю пользовались новым смартфоном вместо основного.</strong>", rows.get(0).text);
        assertTrue(rows.get(1).text.contains("<a href=\"https://catalog.onliner.by/mobile\">каталоге</a>"));
        // Index 2 holds the image URI and index 4 holds the embedded video URI.
        assertEquals(Uri.parse("https://content.onliner.by/news/51001-1.png"), rows.get(2).uri);
        assertEquals(Uri.parse("http://www.youtube.com/embed/onliner51001"), rows.get(4).uri);
        assertTrue(rows.get(6).text.contains("Иван Ковалёв"));

        FeedRequest comments = new FeedRequest();
        // The same article URL, with commentsOnly set, yields comment rows.
        comments.commentsOnly = true;
        List<FeedItemRow> posted = new HtmlFeedSource().fetchItems(article, comments);
        assertEquals("[6, 6]", types(posted).subList(0, 2).toString());
        assertEquals("9001", posted.get(0).id);
        assertEquals("Vadim_M", posted.get(0).author);
        assertEquals("15.12.26 10:12", posted.get(0).date);
        assertEquals(Uri.parse("https://content.onliner.by/user/avatar/80x80/vadim.png"), posted.get(0).uri);
        assertEquals("Батарея на два дня — это серьёзно.", posted.get(0).text);
        // The second comment keeps its quoted part as HTML.
        assertTrue(posted.get(1).text.startsWith("<blockquote>"));
    }

    @Test
    public void tutbyArticleThenItsComments() throws Exception {
        URL article = new URL("https://news.tut.by/society/512345.html");
        FeedRequest request = new FeedRequest();
        // The thumbnail is set on the request before the fetch.
        request.thumbnail = "https://img.tyt.by/thumbnails/n/512345.png";
        List<FeedItemRow> rows = new JsonFeedSource().fetchItems(article, request);

        assertEquals("512345", request.postId);
        assertEquals(2, request.commentsCount);
        assertEquals("[1, 1, 2, 1, 4]", types(rows).toString());
        assertEquals(Uri.parse("https://img.tyt.by/n/512345-1.png"), rows.get(2).uri);
        assertEquals("Алеся Рудник<br/>Источник: БЕЛТА", rows.get(4).text);

        FeedRequest comments = new FeedRequest();
        comments.commentsOnly = true;
        List<FeedItemRow> posted = new JsonFeedSource().fetchItems(article, comments);
        assertEquals(2, posted.size());
        assertEquals("700001", posted.get(0).id);
        assertEquals("Minchanin", posted.get(0).author);
        // The expected date goes through the same formatter as the parser, so it holds in any
        // default time zone.
        assertEquals(Utils.formatShortDateTime(new Date(1797325500000L)), posted.get(0).date);
        assertEquals("Цены в этом году выше, чем в прошлом.", posted.get(0).text);

        // Reusing the request with commentId 700001 returns only the later comment, 700002.
        comments.commentId = "700001";
        List<FeedItemRow> newer = new JsonFeedSource().fetchItems(article, comments);
        assertEquals("700002", newer.get(0).id);
        assertEquals(1, newer.size());
    }

    @Test
    public void textAroundInlineLinksAndImagesIsKept() throws Exception {
        // Onliner: an image link whose image sits in a div, then a caption; a link inside <em>
        List<FeedItemRow> rows = new HtmlFeedSource().fetchItems(
                new URL("https://people.onliner.by/2026/12/14/minsk-winter-lights"), new FeedRequest());
        assertEquals("[1, 2, 1, 1, 1, 4]", types(rows).toString());
        assertEquals(Uri.parse("https://content.onliner.by/news/51002-1.png"), rows.get(1).uri);
        assertEquals("Главная ёлка на Октябрьской площади.", rows.get(2).text);
        // The unquoted href is kept as the page gives it, with the text before and after the link.
        assertEquals("Фото: <a href=https://people.onliner.by/author/lis>Анна Лис</a>, Onliner", rows.get(3).text);

        // Tut.by: an img tag closed by a plain ">"
        rows = new JsonFeedSource().fetchItems(new URL("https://news.tut.by/economics/512346.html"), new FeedRequest());
        assertEquals("[1, 2, 1, 4]", types(rows).toString());
        // The paragraph after an image whose tag ends in a plain ">" must still come through as
        // its own row.
        assertEquals("<p>Следующее заседание по ставке пройдет в январе.</p>", rows.get(2).text);
    }

    @Test
    public void unknownArticleGivesNoRows() throws Exception {
        // An unknown article gives an empty list, not an exception, from both sources.
        assertTrue(new JsonFeedSource().fetchItems(new URL("https://news.tut.by/culture/599999.html"),
                new FeedRequest()).isEmpty());
        assertTrue(new HtmlFeedSource().fetchItems(
                new URL("https://tech.onliner.by/2026/12/01/no-such-article"), new FeedRequest()).isEmpty());
    }
}
