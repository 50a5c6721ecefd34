package unnamed;

import android.support.v4.view.ViewPager;

/**
 * The tab strip's listener on its pager.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
