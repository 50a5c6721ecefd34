/*
 * Parses one recorded feed alone, then 400 more times at once on eight threads. It checks that
 * every concurrent parse gives the same dates for the first two items as the lone parse, so dates
 * mixed up between parses running together show up as a mismatch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DataService parses the feeds of the pages shown at once on its several threads.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedXmlParserThreadsTest {
    @Test
    public void feedsParsedAtOnceKeepTheirDates() throws Exception {
        // The feed is read from the folder named by the news.server.data system property, or
        // stubs/data when that is unset; it must hold at least two items.
        byte[] feed = Files.readAllBytes(Paths.get(System.getProperty("news.server.data", "stubs/data"), "feeds/0/0.xml"));
        FeedEntityList alone = FeedXmlParser.parse(new ByteArrayInputStream(feed), 0);
        ExecutorService threads = Executors.newFixedThreadPool(8);
        List<Future<FeedEntityList>> parses = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            parses.add(threads.submit(() -> FeedXmlParser.parse(new ByteArrayInputStream(feed), 0)));
        }
        for (Future<FeedEntityList> parse : parses) {
            FeedEntityList items = parse.get();
            assertEquals(alone.get(0).pubDate, items.get(0).pubDate);
            assertEquals(alone.get(1).pubDate, items.get(1).pubDate);
        }
        threads.shutdown();
    }
}
