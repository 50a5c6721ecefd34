package unnamed;

/**
 * Clicks on an article image row, and the image's measured height and tab.
 */
public interface FeedItemListener extends ItemClickListener {
    void onDrawableMeasured(int position, int width, int height);
}
