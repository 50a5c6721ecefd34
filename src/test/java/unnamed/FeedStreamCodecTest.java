/*
 * Round-trips a FeedPage through FeedStreamCodec, writing it with openStream and reading it back
 * with readData. It checks that the sync fields survive and that only three of the six rows
 * return, in their order. It also checks that an empty page yields a null stream.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import psv.apps.belarusnews.model.network.FeedItemRow;

@RunWith(RobolectricTestRunner.class)
public class FeedStreamCodecTest {
    /**
     * Builds a row the way the codec receives it; a null uri stays null instead of being parsed.
     */
    private static FeedItemRow row(int type, String text, String uri) {
        FeedItemRow row = new FeedItemRow();
        row.type = type;
        row.text = text;
        row.uri = uri == null ? null : Uri.parse(uri);
        return row;
    }

    @Test
    public void writesAPageAndReadsItBackWithoutUnstorableRows() {
        FeedPage page = new FeedPage();
        page.sync.postId = "512345";
        page.sync.commentsCount = 7;
        // Of these six rows the test expects back only the first, the second and the last: the
        // type 1 row with empty text, the type 3 row with nothing set and the type 6 row are all
        // dropped.
        page.items.add(row(1, "<p>Text</p>", null));
        page.items.add(row(2, null, "https://img.tyt.by/1.png"));
        page.items.add(row(1, "", null));
        page.items.add(row(3, null, null));
        page.items.add(row(6, "a comment", null));
        page.items.add(row(4, "<strong>Author</strong>", null));

        FeedStreamCodec codec = new FeedStreamCodec();
        FeedPage read = codec.readData(codec.openStream(page));

        assertEquals("512345", read.sync.postId);
        assertEquals(7, read.sync.commentsCount);
        assertEquals(3, read.items.size());
        assertEquals("<p>Text</p>", read.items.get(0).text);
        assertEquals(Uri.parse("https://img.tyt.by/1.png"), read.items.get(1).uri);
        assertEquals(4, read.items.get(2).type);
        assertEquals("<strong>Author</strong>", read.items.get(2).text);

        assertNull(codec.openStream(new FeedPage()));
    }
}
