package unnamed;

import android.animation.Animator;
import android.support.v4.app.FragmentManager;

/**
 * View contract for the news feeds screen. It adds pager, drawer, title and reveal-animation hooks
 * to BillingView.
 */
public interface NewsFeedsView extends BillingView {
    void showPage(int page);
    void setPageRefreshing(int page, boolean refreshing);
    void setPagerAdapter(BaseFeedPagerAdapter adapter);
    void setDrawerAdapter(DrawerMenuAdapter adapter);
    void setTitles(String... titles);
    void setBackgroundColor(int color);
    void showTitle(int param);
    void hideLoading();
    FragmentManager getChildFragmentManager();

    Animator createRevealAnimator();
}
