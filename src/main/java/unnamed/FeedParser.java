/*
 * Base for source parsers: subclasses implement fetchItems and walk an XmlPullParser with the
 * protected helpers. skipSubtree, readHtmlText and readTextElement are entered on a start tag and
 * leave the parser on that element's end tag, so a caller's loop can go on with next().
 * readHtmlText flattens text, anchors and nested em into one string, readAnchor gathers an
 * anchor's href and its text or image, and unknown children are discarded by skipSubtree.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import psv.apps.belarusnews.model.network.FeedItemRow;

public abstract class FeedParser {
    /**
     * With a null namespace, require() accepts a tag in any namespace.
     */
    protected static final String NAMESPACE = null;

    public abstract List<FeedItemRow> fetchItems(URL source, FeedRequest request) throws IOException, XmlPullParserException;

    /**
     * Depth starts at 1 on the current start tag. For <p><b/>x</p> the events are start b (2), end
     * b (1) and end p (0), so the parser stops on p's end tag; text events leave depth unchanged.
     */
    protected void skipSubtree(final XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Appends text events and, for each child a, an anchor rebuilt from readAnchor, reads em
     * children recursively and skips any other child with its content. For <p>Hi <a
     * href=u>x</a><b>y</b></p> the result is Hi <a href=u>x</a>. The first END_TAG met is this
     * element's own, because every child is fully consumed.
     */
    protected String readHtmlText(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);
        String text = "";
        while (true) {
            if (parser.next() == XmlPullParser.END_TAG) {
                break;
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    text += parser.getText();
                }
                continue;
            }
            String name = parser.getName();
            if (name.equals("a")) {
                LinkItem link = readAnchor(parser);
                text += "<a href=" + link.href + ">";
                text += link.text;
                text += "</a>";
            } else if (name.equals("em")) {
                text += readHtmlText(parser, "em");

            } else {
                skipSubtree(parser);
            }
        }
        return text;
    }

    /**
     * Only the last text event is kept, not a concatenation, and an img replaces it with its src
     * and sets hasImage. A div is not skipped: its start only raises depth, so an img inside it is
     * still reached. href is null when the attribute is missing.
     */
    protected LinkItem readAnchor(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "a");
        final LinkItem link = new LinkItem();
        link.href = parser.getAttributeValue(null, "href");
        String text = "";
        int depth = 0;
        while (true) {
            if (parser.next() == XmlPullParser.END_TAG) {
                break;
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    text = parser.getText();
                }
                continue;
            }
            final String name = parser.getName();
            if (name.equals("img")) {
                link.hasImage = true;
                text = readImageSource(parser, "img");
                // Steps over the end tag of each div around the image.
                for (int i = 0; i < depth; i++) {
                    parser.next();
                }
            } else if (name.equals("div")) {
                depth++;
            } else {
                skipSubtree(parser);
            }
        }
        link.text = text;
        return link;
    }

    /**
     * Expects an empty element such as <img src=s/>: nextTag must land on its end tag, or require
     * throws. Returns null when src is missing.
     */
    protected String readImageSource(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        String source = "";
        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);
        if (parser.getName().equals(tagName)) {
            source = parser.getAttributeValue(null, "src");
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, NAMESPACE, tagName);
        return source;
    }

    protected String readTextElement(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, NAMESPACE, tagName);
        return text;
    }

    /**
     * Called just after a start tag. Returns an empty string when no text follows; otherwise it
     * moves past the text to the next tag.
     */
    protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }
        return text;
    }
}
