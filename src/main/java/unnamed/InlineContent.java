package unnamed;

/**
 * Result of HtmlFeedSource.parseInline: type 2 with an image source as value, otherwise type 1
 * with the text and links.
 */
public class InlineContent {
    public String value;
    public int type;
}
