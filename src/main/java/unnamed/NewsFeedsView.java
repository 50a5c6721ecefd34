/*
 * The contract the news-feeds screen implements on top of BillingView. It covers drawer and pager
 * setup, page and menu selection, header image and scroll movement, and a reveal animator.
 */
package unnamed;

import android.animation.Animator;
import android.support.v4.app.FragmentManager;

public interface NewsFeedsView extends BillingView {
    void checkMenuItem(int menuPosition);
    void setCurrentPage(int page, boolean smoothScroll);
    void setPagerAdapter(BaseFeedPagerAdapter adapter);
    void setDrawerAdapter(DrawerMenuAdapter adapter);
    void setHeaderImages(String... imageUrls);
    void moveHeader(int scrollOffset);
    void animateHeaderTo(int scrollOffset);
    void onSectionChosen();
    FragmentManager getChildFragmentManager();

    Animator createRevealAnimator();
}
