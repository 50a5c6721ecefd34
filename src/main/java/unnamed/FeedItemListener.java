package unnamed;

/**
 * Clicks on an article image row, and the image's measured height and tab.
 */
public interface FeedItemListener extends ItemClickListener {
    void onTabChanged(int position, int height, int tab);
}
