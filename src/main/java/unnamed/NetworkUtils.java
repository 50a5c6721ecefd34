/*
 * Opens HTTP streams with gzip negotiation and builds feed URLs from provider uris.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.provider.NewsProvider;

public class NetworkUtils {
    public static InputStream openGzipStream(URL url) throws IOException {
        URLConnection request = url.openConnection();
        // Reads may stall up to 10 seconds and connecting up to 15 seconds before a timeout
        // exception.
        request.setReadTimeout(10000);
        request.setConnectTimeout(15000);
        request.setRequestProperty("Accept-Encoding", "gzip");

        InputStream inStream;
        // Only gzip is offered and unwrapped; any other body is returned as received.
        if ("gzip".equals(request.getContentEncoding())) {
            inStream = new GZIPInputStream(request.getInputStream());
        } else {
            inStream = request.getInputStream();
        }

        return inStream;
    }

    public static String buildFeedUrl(Uri uri) {
        int source = NewsProvider.getSourceIndex(uri);
        // The uri's last segment must parse as an integer section, otherwise NumberFormatException
        // is thrown; source and section then go to Utils.gfus.
        int section = Integer.valueOf(uri.getLastPathSegment());
        return Utils.gfus(BNApp.instance, source, section);
    }
}
