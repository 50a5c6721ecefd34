/*
 * Fetches an article or its comments by posting a JSON request to a fixed export endpoint, then
 * turns the JSON reply into FeedItemRow entries. fetchItems uses only the path of the given URL,
 * takes a numeric id from its last segment, builds the request body from request.commentsOnly, and
 * passes the decoded reply to parseItems or parseComments. The FeedRequest is also written back:
 * postId gets the id and, for articles, commentsCount gets the reply's comment count. JSON errors
 * give an empty list, while I/O errors reach the caller after the connection and streams are
 * closed.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.network.FeedItemRow;

public class JsonFeedSource extends FeedParser {

    @Override
    public List<FeedItemRow> fetchItems(URL url, FeedRequest request) throws IOException {
        List<FeedItemRow> rows;
        HttpURLConnection urlConnection = null;
        OutputStream out = null;
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            URL postUrl = new URL("https://news.tut.by/exports/android.php");

            urlConnection = (HttpURLConnection) postUrl.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // Only gzip is offered, as only gzip is unwrapped below.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");

            // Output and the POST method are set before getOutputStream opens the request body.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");

            out = urlConnection.getOutputStream();

            // Example: the last segment "a12345.html" gives "12345". ".html" is a regex, so its
            // dot matches any character. The id overwrites request.postId.
            String query = url.getPath();
            String[] decomposedQuery = query.split("/");
            query = decomposedQuery[decomposedQuery.length - 1];
            query = query.replaceAll(".html", "");
            // All ASCII letters are removed and other characters are kept, so "news-12.html" gives
            // "-12".
            query = query.replaceAll("[a-zA-Z]", "");
            request.postId = query;

            JSONObject jsonObject = new JSONObject();
            // Article requests ask for one fixed resolution with images kept. Comment requests ask
            // for up to 25 items and pass request.commentId as startFrom when it is set.
            if (!request.commentsOnly) {
                jsonObject.put("action", "/tutby/news/article");
                jsonObject.put("res", "1080x1920");
                jsonObject.put("removeImages", false);
                jsonObject.put("id", query);
            } else {
                jsonObject.put("action", "/tutby/news/comments");
                jsonObject.put("newsId", query);
                jsonObject.put("maxResults", 25);
                if (!TextUtils.isEmpty(request.commentId))
                    jsonObject.put("startFrom", request.commentId);
            }
            // getBytes() uses the default charset, which is UTF-8 on Android. The body has to be
            // written before getResponseCode, which sends the request and reads the status.
            out.write(jsonObject.toString().getBytes());

            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Returning here still runs the finally block, which disconnects and closes the
                // streams.
                return Collections.emptyList();
            }

            inputStream = "gzip".equals(urlConnection.getContentEncoding()) ?
                    new GZIPInputStream(urlConnection.getInputStream())
                    : urlConnection.getInputStream();

            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // The body is copied in chunks of up to 1 KB until read returns -1 at the end of the
            // stream.
            while ((n = inputStream.read(buffer)) != -1)
                bos.write(buffer, 0, n);

            // The reply is decoded as UTF-8 whatever charset the server declares.
            String results = new String(bos.toByteArray(), "UTF-8");
            if (TextUtils.isEmpty(results))
                return Collections.emptyList();
            JSONTokener jsonTokener = new JSONTokener(results);

            if (!request.commentsOnly) {
                // The top-level value is cast to JSONObject; malformed JSON raises a
                // JSONException, which the catch below turns into an empty list.
                JSONObject object = (JSONObject) jsonTokener.nextValue();
                rows = parseItems(object, request);
            } else {
                JSONObject object = (JSONObject) jsonTokener.nextValue();
                rows = parseComments(object);
            }

        } catch (JSONException e) {
            rows = Collections.emptyList();
            e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
            if (out != null)
                out.close();
            if (bos != null)
                bos.close();
            if (inputStream != null)
                inputStream.close();
        }

        return rows;
    }

    /**
     * Builds one type 6 row for each object in the items array and skips entries that are not
     * objects; a missing array gives an empty list. Missing fields fall back to the opt defaults:
     * id "0", empty text and author, and a date at 0 milliseconds.
     */
    private List<FeedItemRow> parseComments(JSONObject object) {
        List<FeedItemRow> items = new ArrayList<FeedItemRow>();
        JSONArray comments = object.optJSONArray("items");

        if (comments != null) {
            for (int i = 0; i < comments.length(); i++) {
                JSONObject jsonComment = comments.optJSONObject(i);
                if (jsonComment == null)
                    continue;

                FeedItemRow comment = new FeedItemRow();
                comment.type = 6;
                comment.fromJson = true;
                comment.id = String.valueOf(jsonComment.optInt("id"));
                comment.text = jsonComment.optString("text");
                comment.author = jsonComment.optString("author");
                // The date field is read as epoch milliseconds and formatted by
                // Utils.formatShortDateTime.
                comment.date = Utils.formatShortDateTime(new Date(jsonComment.optLong("date")));
                items.add(comment);
            }
        }
        return items;
    }

    /**
     * Splits htmlText at each img tag into alternating text rows (type 1) and image rows (type 2).
     * It then adds one type 4 row with the author and source joined by <br/>. commentCount is
     * stored in feedRequest.commentsCount.
     */
    private List<FeedItemRow> parseItems(JSONObject json, FeedRequest feedRequest) {
        List<FeedItemRow> result = new ArrayList<FeedItemRow>();
        // A missing commentCount stores 0.
        feedRequest.commentsCount = json.optInt("commentCount");

        String htmlText = json.optString("htmlText");
        // Group 2 is the src value up to the first space or quote, with the opening quote
        // optional. For <img src="a/b.jpg" alt=""> it is a/b.jpg, and the match ends just before
        // the closing quote.
        Pattern p = Pattern.compile("<img\\s*src\\s*=\\s*([\\\"'])?([^ \\\"']*)");
        Matcher m = p.matcher(htmlText);

        // textStart marks where the text not yet turned into rows begins; each image moves it past
        // its own tag.
        int textStart = 0;
        while (m.find()) {
            int tagStart = m.start();
            int tagEnd = m.end();

            FeedItemRow row = new FeedItemRow();
            row.type = 1;
            String next;
            try {
                // If the substring throws, row.text keeps its initial value, and the row is added
                // only when that value is not empty.
                next = TextUtils.substring(htmlText, textStart, tagStart);
                row.text = trimBrTags(next);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(row.text))
                result.add(row);

            // the first image may repeat the article icon
            boolean skipIcon = textStart == 0;
            // The next text starts after this tag's ">" (+1), and after a "</img>" that closes it
            // (+6); an img tag left open at the end leaves no text.
            textStart = TextUtils.indexOf(htmlText, ">", tagEnd) + 1;
            if (textStart == 0)
                textStart = htmlText.length();
            else if (htmlText.startsWith("</img>", textStart))
                textStart += 6;

            row = new FeedItemRow();
            row.type = 2;

            String src = m.group(2);
            // Only for the first image: the row is dropped when its file name without extension
            // appears in the last segment of feedRequest.thumbnail. For example, "x/pic.jpg"
            // against "y/pic_big.png" is dropped.
            if (!skipIcon || TextUtils.isEmpty(src) || TextUtils.isEmpty(feedRequest.thumbnail)) {
                result.add(row);
            } else {
                String[] fullPath = src.split("/");
                String fileName = fullPath[fullPath.length - 1];
                String iconName = fileName.split("\\.")[0];

                String[] iconSource = feedRequest.thumbnail.split("/");
                if (!iconSource[iconSource.length - 1].contains(iconName)) {
                    result.add(row);
                }
            }

            // The uri is set after the row was added; the list holds the same object, so the added
            // row still gets it.
            row.uri = Uri.parse(src);
        }
        // Unlike the text rows before images, this closing row is added even when trimming leaves
        // it empty.
        if (textStart < htmlText.length()) {
            FeedItemRow row = new FeedItemRow();
            row.type = 1;
            row.text = TextUtils.substring(htmlText, textStart, htmlText.length());
            row.text = trimBrTags(row.text);
            result.add(row);
        }

        String authorName = json.optString("author");
        String sourceText = json.optString("source");

        // Author "A" with source "S" gives "A<br/>S"; when only one is present, the text is just
        // that one, and when both are empty no row is added.
        if (!TextUtils.isEmpty(authorName) || !TextUtils.isEmpty(sourceText)) {
            FeedItemRow authorItem = new FeedItemRow();
            authorItem.type = 4;
            authorItem.text = "";

            if (!TextUtils.isEmpty(authorName)) {
                if (authorItem.text.length() > 0)
                    authorItem.text += "<br/>";
                authorItem.text += authorName;
            }
            if (!TextUtils.isEmpty(sourceText)) {
                if (authorItem.text.length() > 0)
                    authorItem.text += "<br/>";
                authorItem.text += sourceText;
            }

            result.add(authorItem);
        }

        return result;
    }

    /**
     * Leading and trailing line breaks are removed in a fixed order: all "<br />" at the start,
     * then all "<br/>", then the same at the end. So "<br/><br />x<br />" gives "<br />x", because
     * the spaced form at the start only shows up after its loop has finished.
     */
    private static String trimBrTags(String src) {
        while (src.startsWith("<br />"))
            src = TextUtils.substring(src, 6, src.length());

        while (src.startsWith("<br/>"))
            src = TextUtils.substring(src, 5, src.length());

        while (src.endsWith("<br />"))
            src = TextUtils.substring(src, 0, src.length() - 6);

        while (src.endsWith("<br/>"))
            src = TextUtils.substring(src, 0, src.length() - 5);

        return src;
    }
}
