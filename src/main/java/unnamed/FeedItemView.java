package unnamed;

import android.view.View;

/**
 * View contract of a section's article pager (FeedItemPagerPresenter).
 */
public interface FeedItemView extends BillingView {
    /**
     * Shows the article at this position in the pager and in the list of titles.
     */
    void scrollToPosition(int position, boolean smoothScroll);

    /**
     * The page view of the article that became current.
     */
    void showPage(View page, boolean animate);

    void showPage(int position, boolean smoothScroll);

    void showSubscribed(boolean subscribed);
}
