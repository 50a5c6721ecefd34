/*
 * Downloads a feed as a gzip stream from a URL derived from the query URI and parses it into a
 * FeedEntityList for that URI's source index. The list is marked with changeSource 2 and its own
 * size as count, and the query declares pubDate descending order.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParserException;

import psv.apps.belarusnews.model.provider.NewsProvider;

public class FeedListLoader extends QueryRequest {
    public FeedListLoader(Uri uri) {
        super(FeedEntityList.class, uri, null, null, null, "pubDate DESC");
    }

    @Override
    public Object load() throws IOException, ParseException, XmlPullParserException {
        return fetchFeed();
    }

    public FeedEntityList fetchFeed() throws IOException, ParseException, XmlPullParserException {
        final InputStream in = NetworkUtils.openGzipStream(new URL(NetworkUtils.buildFeedUrl(params.uri)));
        try {
            FeedEntityList list = FeedXmlParser.parse(in, NewsProvider.getSourceIndex(params.uri));
            list.changeSource = 2;
            list.count = list.size();
            return list;
        } finally {
            // Closed in finally so that a parse error does not leave the stream open.
            in.close();
        }
    }
}
