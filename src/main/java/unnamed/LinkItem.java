/*
 * Result of readAnchor: the anchor's href, its text or image source, and whether it held an image.
 */
package unnamed;

public class LinkItem {
    public boolean hasImage;
    public String href;

    public String text;
}
