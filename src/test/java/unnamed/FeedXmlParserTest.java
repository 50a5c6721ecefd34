/*
 * Feeds hand-built RSS 2.0 documents to FeedXmlParser.parse and checks the FeedEntityList it
 * returns. Each item should become one entity with its title, link, creator, category, description
 * and thumbnail, and its date rewritten from the RFC 822 form into a "yyyy-MM-dd HH:mm:ss" form. A
 * date in any other form should end the whole parse with a ParseException. Every document is the
 * fixed channel head, then the items, then the closing tags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import psv.apps.belarusnews.model.entity.FeedEntity;

@RunWith(RobolectricTestRunner.class)
public class FeedXmlParserTest {
    /**
     * Declares the dc and media namespaces, so the creator, thumbnail and content elements that
     * item() writes parse as namespaced elements.
     */
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
            + " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Feed</title>";

    private static InputStream rss(String items) {
        return new ByteArrayInputStream((HEAD + items + "</channel></rss>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Link and description are built from the title: "first" gives a link ending in
     * /society/first.html and the description "About first"; every item shares the same author,
     * category and guid.
     */
    private static String item(String title, String date, String media) {
        return "<item><title>" + title + "</title><link>https://news.tut.by/society/" + title + ".html</link>"
                + "<pubDate>" + date + "</pubDate><dc:creator>Author</dc:creator><category>Society</category>"
                + "<description>About " + title + "</description>" + media + "<guid>1</guid></item>";
    }

    @Test
    public void parsesEveryItemOfTheChannel() throws Exception {
        // Passes 4 as the second argument, yet expects offset to come back as 3, the number of
        // items parsed.
        FeedEntityList items = FeedXmlParser.parse(rss(
                item("first", "Tue, 15 Dec 2026 10:20:30 +0300", "<media:thumbnail url=\"https://img.tyt.by/1.png\"/>")
                        + item("second", "Wed, 16 Dec 2026 08:00:00 +0000",
                        "<media:content url=\"https://img.tyt.by/a.gif\" type=\"image/gif\"/>"
                                + "<media:content url=\"https://img.tyt.by/2.jpg\" type=\"image/jpeg\"/>")
                        + item("third", "Wed, 16 Dec 2026 09:00:00 +0000", "")), 4);

        assertEquals(3, items.size());
        assertEquals(3, items.offset);
        FeedEntity first = items.get(0);
        assertEquals("first", first.title);
        assertEquals("https://news.tut.by/society/first.html", first.link);
        assertEquals("Author", first.author);
        assertEquals("Society", first.category);
        assertEquals("About first", first.description);
        assertEquals("https://img.tyt.by/1.png", first.thumbnail);
        // The expected value is computed with the same two patterns in the JVM default zone, so
        // the +0300 offset is converted to local time. In a UTC zone, 10:20:30 +0300 becomes
        // 07:20:30, and the check holds in whatever zone the test runs.
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        assertEquals(stored.format(rfc.parse("Tue, 15 Dec 2026 10:20:30 +0300")), first.pubDate);
        // For the second item, the image/gif content is expected to be passed over in favour of
        // the image/jpeg url. An item with no media element gets an empty thumbnail rather than
        // null.
        assertEquals("https://img.tyt.by/2.jpg", items.get(1).thumbnail);
        assertEquals("", items.get(2).thumbnail);
    }

    @Test
    public void malformedDateAbortsTheParse() {
        // A dotted day.month.year date does not fit the RFC 822 pattern, and the parser is
        // expected to let the ParseException out rather than skip the item.
        assertThrows(ParseException.class,
                () -> FeedXmlParser.parse(rss(item("bad", "16.12.2026 10:00", "")), 0));
    }
}
