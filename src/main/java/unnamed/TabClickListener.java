/*
 * Click handler bound to one tab of a PagerSlidingTabStrip; a click selects the pager page at the
 * position given at construction.
 */
package unnamed;

import android.view.View;

import psv.apps.belarusnews.core.ui.widget.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    public TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PagerSlidingTabStrip.getPager(strip).setCurrentItem(position);
    }
}
