/*
 * Parses an RSS document into a FeedEntityList with a pull parser. parse positions the parser on
 * the channel element, parseChannel collects each item, and parseItem reads the known child
 * elements through parseField. parseField routes each column id to a text, date or URL reader, and
 * skipElement skips unrecognised elements whole. Every reader starts on an element's START_TAG and
 * ends on its END_TAG, which is what lets the enclosing loops continue.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;

public class FeedXmlParser {
    private static final String namespace = null;
    /**
     * SimpleDateFormat keeps state between calls, so this shared instance is only used inside the
     * synchronized parseDate.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

    public static FeedEntityList parse(InputStream in, int source) throws IOException, ParseException, XmlPullParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed names such as dc:creator are compared as
            // plain strings.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // The two nextTag calls step to the root element and then to its first child, which
            // parseChannel requires to be channel.
            parser.nextTag();
            parser.nextTag();
            return parseChannel(parser, source);
        } finally {
            // The stream is closed even when parsing throws.
            in.close();
        }
    }

    private static FeedEntityList parseChannel(XmlPullParser parser, int source) throws IOException, ParseException, XmlPullParserException {
        FeedEntityList results = new FeedEntityList();

        parser.require(XmlPullParser.START_TAG, namespace, "channel");

        // Loops until channel's own END_TAG; child end tags are consumed by parseItem or
        // skipElement.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("item")) {
                    results.add(parseItem(parser, source));
                } else {
                    skipElement(parser);
                }
            }
        }

        // offset starts at the item count, e.g. 30 parsed items give offset 30.
        results.offset = results.size();
        return results;
    }

    private static FeedEntity parseItem(XmlPullParser parser, int source) throws IOException, ParseException, XmlPullParserException {
        String title = null;
        String link = null;
        String pubDate = null;
        String dcCreator = null;
        String category = null;
        String description = null;
        String thumbnail = null;

        parser.require(XmlPullParser.START_TAG, namespace, "item");

        // Child elements absent from the item leave their field null.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("title")) {
                    title = parseField(parser, 1);
                } else if (name.equals("link")) {
                    link = parseField(parser, 2);
                } else if (name.equals("pubDate")) {
                    pubDate = parseField(parser, 3);
                } else if (name.equals("dc:creator")) {
                    dcCreator = parseField(parser, 4);
                } else if (name.equals("category")) {
                    category = parseField(parser, 5);
                } else if (name.equals("description")) {
                    description = parseField(parser, 6);
                } else if (name.equals("media:thumbnail")) {
                    thumbnail = parseField(parser, 7);
                } else if (name.equals("media:content") && thumbnail == null) {
                    thumbnail = parseField(parser, 8);
                } else {
                    skipElement(parser);
                }
            }
        }

        // The row id is passed as 0, and source is the value given to parse.
        return new FeedEntity(0L, source, title, pubDate, category, description, link, dcCreator, thumbnail);
    }

    private static String parseField(XmlPullParser parser, int columnId) throws IOException, ParseException, XmlPullParserException {
        String field;

        switch (columnId) {
            case 1:
                field = parseText(parser, "title");
                break;
            case 2:
                field = parseText(parser, "link");
                break;
            case 3:
                field = parseDate(parser, "pubDate");
                break;
            case 4:
                field = parseText(parser, "dc:creator");
                break;
            case 5:
                field = parseText(parser, "category");
                break;
            case 6:
                field = parseText(parser, "description");
                break;
            case 7:
                field = parseMediaUrl(parser, "media:thumbnail");
                break;
            case 8:
                field = parseImageUrl(parser, "media:content");
                break;
            default:
                // parseItem only passes ids 1 to 8, so its calls never reach this branch.
                throw new IllegalArgumentException("Unknown tag type: " + columnId);
        }

        return field;
    }

    private static String parseMediaUrl(XmlPullParser parser, String type) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, type);
        String url = parser.getAttributeValue(null, "url");
        // nextTag expects the element to have no text content before its end tag, otherwise it
        // throws XmlPullParserException.
        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, namespace, type);
        return url;
    }

    private static String parseImageUrl(XmlPullParser parser, String type) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, type);
        String url = null;
        String medium = parser.getAttributeValue(null, "type");

        // Other media types still consume the element but yield null.
        if ("image/jpeg".equals(medium)) {
            url = parser.getAttributeValue(null, "url");
        }

        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, namespace, type);
        return url;
    }

    private static synchronized String parseDate(XmlPullParser parser, String type) throws IOException, ParseException, XmlPullParserException {
        // The text must match the RFC 822 style pattern above or ParseException propagates; the
        // parsed date is then formatted by Utils.formatDateTime.
        return Utils.formatDateTime(dateFormat.parse(parseText(parser, type)));
    }

    private static String parseText(XmlPullParser parser, String type) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, type);
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, type);
        return text;
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = null;

        // An empty element yields null: next then lands directly on the END_TAG that parseText
        // checks.
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }

        return text;
    }

    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;

        // Depth counts open elements; for <a><b/></a> it goes 1, 2, 1, 0, stopping on a's END_TAG.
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
}
