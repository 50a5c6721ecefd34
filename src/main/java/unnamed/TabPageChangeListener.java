/*
 * Keeps a PagerSlidingTabStrip in step with its pager. Scroll callbacks update the strip's current
 * position and offset, scroll the tab row and redraw. Each callback is then forwarded to the
 * strip's delegate listener when one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import psv.apps.belarusnews.core.ui.widget.PagerSlidingTabStrip;

public class TabPageChangeListener implements PageChangeListener {
    final PagerSlidingTabStrip strip;

    public TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Computed before the offset is overwritten below: true only when the new offset is 1
        // while the stored offset was still 0.
        strip.jumpedToNextPage = positionOffset == 1 && PagerSlidingTabStrip.getCurrentPositionOffset(strip) == 0;
        PagerSlidingTabStrip.setCurrentPosition(strip, position);
        PagerSlidingTabStrip.setCurrentPositionOffset(strip, positionOffset);
        View selectedTab = PagerSlidingTabStrip.getTabsContainer(strip).getChildAt(position);
        if (selectedTab != null) {
            // The tab row scrolls by the offset's share of the current tab width; for example, a
            // 200-pixel tab at offset 0.25 passes 50 extra pixels.
            PagerSlidingTabStrip.scrollToChild(strip, position, (int) (selectedTab.getWidth() * positionOffset));
        }
        strip.invalidate();
        // An offset of exactly 0 means the pager has come to rest on a page.
        if (positionOffset == 0) {
            PagerSlidingTabStrip.onPageSettled(strip);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling goes idle, the row snaps to the pager's current item with no extra
            // offset.
            PagerSlidingTabStrip.scrollToChild(strip, PagerSlidingTabStrip.getPager(strip).getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
