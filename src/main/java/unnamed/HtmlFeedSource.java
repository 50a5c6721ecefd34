/*
 * Downloads an HTML page, cuts out either the article body or the comment list, wraps that
 * fragment in a <content> root and walks it with a relaxed XmlPullParser, turning elements into
 * FeedItemRow entries. fetchItems fetches the page, then calls buildXmlContent and parseContent,
 * and parseContent hands each start tag to a helper that builds one row, or several for paragraphs
 * that hold linked images. Row types set here are 1 for text, 2 for an img, 3 for an iframe, 4 for
 * a top-level span and 6 for a comment. The shared FeedRequest chooses the branch through
 * commentsOnly and may get a postId written back by parseSpan. Every helper loop stops at the
 * first END_TAG it meets, so a nested start tag it leaves unconsumed ends it early, and the rest
 * of that element is then seen by the caller's loop.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import psv.apps.belarusnews.model.network.FeedItemRow;

public class HtmlFeedSource extends FeedParser {
    @Override
    public List<FeedItemRow> fetchItems(URL url, FeedRequest request)
            throws IOException, XmlPullParserException {

        // Collects the whole response body as one string; it stays empty for a non-200 answer.
        StringBuilder stringBuilder = new StringBuilder();
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 30 seconds; when one expires, an IOException reaches the caller
            // after the finally block.
            urlConnection.setReadTimeout(30000);
            urlConnection.setConnectTimeout(30000);

            // Only gzip is offered, as only gzip is unwrapped below.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");

            // Any other status is not read and is not reported as an error; parsing still goes
            // ahead on the empty text.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The header is compared exactly with "gzip", so only that value unwraps the
                // stream.
                InputStream inputStream = "gzip".equals(urlConnection.getContentEncoding()) ?
                        new GZIPInputStream(urlConnection.getInputStream())
                        : urlConnection.getInputStream();
                // The body is decoded as UTF-8 whatever charset the server declares, through a 16
                // KB buffer.
                reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"),
                        1024 * 16
                );
                String line;
                while ((line = reader.readLine()) != null) {
                    // Indentation is dropped and line breaks are not added back, so the page
                    // becomes one line: "foo" and "bar" on two lines become "foobar".
                    stringBuilder.append(line.trim());
                }
            }
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A close failure is only logged, so it cannot replace an exception already on
                    // its way out of the try block.
                    e.printStackTrace();
                }
            }
        }

        // Only the fragment picked by buildXmlContent is parsed, never the full page.
        String content = buildXmlContent(stringBuilder, request);

        StringReader sReader = new StringReader(content);

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setValidating(false);
        // Relaxed mode lets the Android parser accept HTML-style markup that strict XML parsing
        // rejects.
        factory.setFeature(Xml.FEATURE_RELAXED, true);
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        parser.setInput(sReader);
        // nextTag moves past the XML declaration to the <content> start tag that parseContent
        // requires.
        parser.nextTag();

        return parseContent(parser, request);
    }

    /**
     * Returns the rows in document order. The div, ul, span and li cases add one row each, p and
     * dt add one or more through parseParagraph, and other tags go to skipSubtree.
     */
    protected List<FeedItemRow> parseContent(XmlPullParser parser, FeedRequest request)
            throws IOException, XmlPullParserException {
        ArrayList<FeedItemRow> result = new ArrayList<FeedItemRow>();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "content");

        // The loop runs to END_DOCUMENT rather than to </content>, so end tags left behind by
        // helpers that returned early are passed over and later start tags are still dispatched.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();

            switch (name) {
                case "div":
                    result.add(parseDivItem(parser));
                    break;
                case "p":
                    parseParagraph(result, parser, "p");
                    break;
                case "ul":
                    result.add(parseList(parser));
                    break;
                case "dt":
                    parseParagraph(result, parser, "dt");
                    break;
                // A dl is not consumed, so its dt children arrive here as ordinary tags and each
                // becomes a paragraph row.
                case "dl":
                    break;
                case "span":
                    result.add(parseSpan(parser, request));
                    break;
                case "li":
                    result.add(parseComment(parser, request));
                    break;
                default:
                    skipSubtree(parser);
                    break;
            }
        }
        return result;
    }

    /**
     * Returns a small XML document made of a declaration, a <content> root and the fragment chosen
     * by request.commentsOnly. The input builder is only read.
     */
    protected String buildXmlContent(StringBuilder sb, FeedRequest request) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        builder.append("<content>");

        // A page without its markers, such as the empty body of a non-200 answer, gives an empty
        // root and so no rows.
        String content = "";
        if (!request.commentsOnly) {
            // Example: if the news-text marker starts at 100, the fragment starts at 123, just
            // after the 23-character marker; a reference marker at 500 in sb sits at 377 in
            // content, which is then cut at 371.
            int start = sb.indexOf("<div class=\"news-text\">");
            // Requiring the reference marker after start makes sure that content.indexOf below
            // finds it rather than returning -1.
            if (start >= 0 && sb.indexOf("<div class=\"news-reference", start) >= 0) {
                content = sb.substring(start + "<div class=\"news-text\">".length());
                // Six characters before the news-reference marker are dropped along with it. Every
                // & is escaped, so entities such as &nbsp; come back from the parser as literal
                // text and are carried on as HTML.
                content = content.substring(0, content.indexOf("<div class=\"news-reference") - 6)
                        .replaceAll("&", "&amp;").trim();
            }
        } else {
            String pattern = "<ul class=\"b-comments-1__list\"";
            int start = sb.indexOf(pattern);
            if (start >= 0 && sb.indexOf("</ul>", start) >= 0) {
                // The fragment starts right after the class attribute, so whatever remains of the
                // opening ul tag, such as its closing '>', becomes leading text in the root.
                content = sb.substring(start + pattern.length());
                // The cut is at the first </ul> after the list start. The li items then reach
                // parseContent as top-level tags and go to parseComment.
                content = content.substring(0, content.indexOf("</ul>")).replaceAll("&", "&amp;").trim();
            }
        }

        builder.append(content);
        builder.append("</content>");

        return builder.toString();
    }

    /**
     * Builds a type 1 row that becomes type 2 with a uri for each img met; with several images the
     * last one wins. Nested div and a start tags are not consumed, so the next END_TAG, theirs or
     * an inner one, ends the loop and parseContent reads the rest of the outer div.
     */
    private FeedItemRow parseDivItem(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "div");

        FeedItemRow feedItem = new FeedItemRow();
        feedItem.type = 1;

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();

            if (name.equals("img")) {
                feedItem.type = 2;
                String val = readImageSource(parser, "img");
                feedItem.uri = Uri.parse(val);
            } else if (name.equals("div")) {
                // left unconsumed
            } else if (name.equals("a")) {
                // left unconsumed
            } else {
                skipSubtree(parser);
            }
        }
        return feedItem;
    }

    /**
     * Builds one type 6 row from an li. Its text is the comment body as HTML, and parseCommentInfo
     * fills the author, avatar uri and date.
     */
    private FeedItemRow parseComment(XmlPullParser parser, FeedRequest request)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "li");

        FeedItemRow feedItem = new FeedItemRow();
        String type = parser.getAttributeValue(NAMESPACE, "id");
        // An id such as "comment_42" gives "42"; any other id, or none, leaves feedItem.id unset.
        if (type != null && type.startsWith("comment_")) {
            String[] parts = type.split("_");
            feedItem.id = parts[1];
        }
        feedItem.type = 6;

        StringBuilder body = new StringBuilder();

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            // Start tags other than div and p are not consumed, so their END_TAG ends this loop.
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // The class is compared as a whole string, so a div with more than one class goes
                // to skipSubtree.
                String attrClass = parser.getAttributeValue(NAMESPACE, "class");

                if (name.equals("div")) {
                    if ("comment-info".equals(attrClass)) {
                        parseCommentInfo(parser, feedItem);
                    } else if ("comment-content".equals(attrClass)) {
                        appendCommentContent(parser, body);
                    } else {
                        skipSubtree(parser);
                    }
                } else if (name.equals("p")) {
                    FeedItemRow item = parseParagraph(null, parser, "p");
                    body.append(item.text);
                }
            } else if (eventType == XmlPullParser.TEXT &&
                    !TextUtils.isEmpty(parser.getText().trim())) {
                // Each piece of loose non-blank text becomes its own line ending in <br/>.
                body.append(parser.getText()).append("<br/>");
            }
        }
        feedItem.text = body.toString().trim();
        // After trimming, only one trailing <br/> is removed: "hi<br/>" becomes "hi", while
        // "hi<br/><br/>" becomes "hi<br/>".
        if (feedItem.text.endsWith("<br/>"))
            feedItem.text = feedItem.text.substring(0, feedItem.text.length() - 5);

        return feedItem;
    }

    /**
     * Appends the body of a comment-content div to body as HTML. The loop returns at the first
     * END_TAG, so a start tag that no branch handles, and so leaves unconsumed, ends it at that
     * tag's end.
     */
    private void appendCommentContent(XmlPullParser parser, StringBuilder body)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "div");

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("cite")) {
                    // A cite becomes a bold line of its own, ahead of the quoted text.
                    body.append("<strong>").append(readTextElement(parser, "cite")).append("<f/></strong><br/>");
                } else if (name.equals("blockquote")) {
                    // parseBlockquote calls back into this method for each div it holds, so quotes
                    // nested inside quotes are unwound by mutual recursion.
                    parseBlockquote(parser, body);
                } else if (name.equals("a")) {
                    LinkItem link = readAnchor(parser);
                    body.append("<a href=\"").append(link.href).append("\">");
                    body.append(link.text);
                    body.append("</a>");
                } else if (name.equals("em")) {
                    String text = readHtmlText(parser, "em");
                    body.append(text);

                } else if (name.equals("strong")) {
                    String text = readHtmlText(parser, "strong");
                    body.append(text);

                } else if (name.equals("br")) {
                    body.append("<br/>");
                    // This next() steps over the event that follows <br>, normally its END_TAG, so
                    // that end tag does not end the loop. The same step is used in
                    // parseBlockquote, parseCommentInfo and parseParagraph.
                    parser.next();
                } else if (name.equals("p")) {
                    FeedItemRow i = parseParagraph(null, parser, "p");
                    // Paragraph text is followed by <br/> so paragraphs stay on separate lines.
                    body.append(i.text).append("<br/>");
                }
            } else if (eventType == XmlPullParser.TEXT) {
                body.append(parser.getText());
            }
        }
    }

    /**
     * Wraps each inner div in <blockquote> tags and appends its content through
     * appendCommentContent; loose text and br tags are appended as they are. Other start tags are
     * not consumed, so their END_TAG ends the loop.
     */
    private void parseBlockquote(XmlPullParser parser, StringBuilder body)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "blockquote");

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("div")) {
                    body.append("<blockquote>");
                    appendCommentContent(parser, body);
                    body.append("</blockquote>");
                } else if (name.equals("br")) {
                    body.append("<br/>");
                    parser.next();
                }
            } else if (eventType == XmlPullParser.TEXT) {
                body.append(parser.getText());
            }
        }
    }

    /**
     * Reads the info block of a comment into the row. Its attributes are looked up with a null
     * namespace, unlike the require calls that use NAMESPACE.
     */
    private void parseCommentInfo(XmlPullParser parser, FeedItemRow feedItemRow)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "div");

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("img")) {
                    feedItemRow.author = parser.getAttributeValue(null, "alt");
                    String val = parser.getAttributeValue(null, "src");
                    // A src that starts with "//" gets "https:" put in front of it.
                    if (!val.startsWith("http")) {
                        val = "https:" + val;
                    }
                    feedItemRow.uri = Uri.parse(val);
                    // step over the four events that follow the image tag
                    parser.next();
                    parser.next();
                    parser.next();
                    parser.next();

                } else if (name.equals("span")) {
                    // The first event inside the span is taken as the date only when it is text.
                    // The second next() steps over the event after it, normally the span's end
                    // tag, so that tag does not end this loop.
                    int type = parser.next();
                    if (type == XmlPullParser.TEXT) {
                        feedItemRow.date = parser.getText();
                    }
                    parser.next();
                }
            }
        }
    }

    /**
     * Builds a type 4 row from the span's loose text and links, wrapped in <strong>. A nested span
     * with class news_view_count overwrites feedRequest.postId with its news_id attribute. Nested
     * spans are not consumed, so their end tag ends this loop.
     */
    private FeedItemRow parseSpan(XmlPullParser parser, FeedRequest feedRequest)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "span");

        FeedItemRow feedItemRow = new FeedItemRow();
        feedItemRow.type = 4;
        String text = "";

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.TEXT)
                    text += parser.getText();
                continue;
            }

            String name = parser.getName();

            if (name.equals("a")) {
                LinkItem link = readAnchor(parser);
                text += "<a href=\"" + link.href + "\">";
                text += link.text;
                text += "</a>";

            } else if (name.equals("span")) {
                String attr = parser.getAttributeValue(null, "class");
                if ("news_view_count".equals(attr)) {
                    attr = parser.getAttributeValue(null, "news_id");
                    if (attr != null)
                        feedRequest.postId = attr;
                }
            } else {
                skipSubtree(parser);
            }
        }

        // The wrapping is always added, so a span with no text or links still gives
        // "<strong></strong>".
        feedItemRow.text = "<strong>" + text + "</strong>";
        return feedItemRow;
    }

    /**
     * Reads one p or dt element. Each branch overwrites type, so the last child handled decides
     * it, while image keeps the last source found. With a result list, images inside links become
     * their own type 2 rows ahead of the paragraph row, which is added last; with null, the caller
     * only gets the returned row and a linked image becomes its uri.
     */
    private FeedItemRow parseParagraph(ArrayList<FeedItemRow> result, XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);

        FeedItemRow feedItem = new FeedItemRow();
        feedItem.type = 1;
        StringBuilder content = new StringBuilder();
        String image = "";

        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.TEXT) {
                    feedItem.type = 1;
                    content.append(parser.getText());
                }
                continue;
            }

            String name = parser.getName();

            if (name.equals("img")) {
                feedItem.type = 2;
                image = readImageSource(parser, "img");

            } else if (name.equals("iframe")) {
                feedItem.type = 3;
                image = readImageSource(parser, "iframe");
                // A src that starts with "//" gets "http:" put in front of it, where comment
                // avatars get "https:".
                if (!image.startsWith("http")) {
                    image = "http:" + image;
                }
            } else if (name.equals("em")) {
                InlineContent html = parseInline(parser, "em");
                if (html.type != 2) {
                    feedItem.type = 1;
                    content.append(html.value);
                } else {
                    feedItem.type = 2;
                    image = html.value;
                }
            } else if (name.equals("span")) {
                InlineContent html = parseInline(parser, "span");
                if (html.type != 2) {
                    feedItem.type = 1;
                    content.append(html.value);
                } else {
                    feedItem.type = 2;
                    image = html.value;
                }
            } else if (name.equals("strong")) {
                InlineContent html = parseInline(parser, "strong");
                if (html.type != 2) {
                    feedItem.type = 1;
                    content.append("<strong>");
                    content.append(html.value);
                    content.append("</strong>");
                } else {
                    feedItem.type = 2;
                    image = html.value;
                }
            } else if (name.equals("a")) {
                LinkItem link = readAnchor(parser);
                if (!link.hasImage) {
                    feedItem.type = 1;
                    content.append("<a href=\"").append(link.href).append("\">");
                    content.append(link.text);
                    content.append("</a>");

                } else {
                    // The linked image gets its own row, added to result before this paragraph's
                    // row, which is only added at the end of the method.
                    if (result != null) {
                        FeedItemRow feedItemRow = new FeedItemRow();
                        feedItemRow.type = 2;
                        // For a link that holds an image, link.text is used as the image address.
                        feedItemRow.uri = Uri.parse(link.text);
                        result.add(feedItemRow);
                    } else {
                        feedItem.type = 2;
                        image = link.text;
                    }
                }
            } else if (name.equals("br")) {
                feedItem.type = 1;
                content.append("<br/>");
                parser.next();

            } else if (name.equals("blockquote")) {
                feedItem.type = 1;
                // The quoted text goes straight into this paragraph's content.
                parseBlockquote(parser, content);
            } else {
                skipSubtree(parser);
            }
        }

        // text is set only when something was collected, so a paragraph that has only an image
        // keeps the row's default text.
        if (content.length() > 0)
            feedItem.text = content.toString();
        // The uri is set even when no image was found, in which case it is parsed from the empty
        // starting value.
        feedItem.uri = Uri.parse(image);
        if (result != null) {
            result.add(feedItem);
        }

        return feedItem;
    }

    /**
     * Collects the text of an inline tag, with links written as a tags and em text appended. type
     * stays 1 unless an img is met, which sets it to 2 and replaces everything gathered so far
     * with the image source. A nested div is not consumed, so its END_TAG ends the loop.
     */
    private InlineContent parseInline(XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);

        InlineContent result = new InlineContent();
        result.type = 1;
        String content = "";
        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.TEXT)
                    content += parser.getText();
                continue;
            }

            String name = parser.getName();

            if (name.equals("div")) {
                // left unconsumed
            } else if (name.equals("a")) {
                LinkItem link = readAnchor(parser);
                content += "<a href=" + link.href + ">";
                content += link.text;
                content += "</a>";
            } else if (name.equals("img")) {
                result.type = 2;
                content = readImageSource(parser, "img");
            } else if (name.equals("em")) {
                String des = readHtmlText(parser, "em");
                content = content + des;
            } else {
                skipSubtree(parser);
            }
        }
        result.value = content;
        return result;
    }

    /**
     * Joins the text of each li into one type 1 row with two <br/> after each item. trim removes
     * only whitespace, so the items "a" and "b" give "a<br/><br/>b<br/><br/>".
     */
    private FeedItemRow parseList(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "ul");

        FeedItemRow feedItem = new FeedItemRow();
        feedItem.type = 1;

        StringBuilder sb = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG &&
                    parser.getName().equals("li")) {
                String val = readHtmlText(parser, "li");
                sb.append(val).append("<br/><br/>");
            }
        }
        feedItem.text = sb.toString().trim();
        return feedItem;
    }
}
