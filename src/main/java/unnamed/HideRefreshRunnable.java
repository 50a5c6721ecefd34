/*
 * Posted task that ends a refresh on a ContentLoadingSwipeRefreshLayout: it clears the layout's
 * hide-posted flag, resets its start time to -1 and stops the spinner.
 */
package unnamed;

import psv.apps.belarusnews.core.ui.widget.ContentLoadingSwipeRefreshLayout;

public class HideRefreshRunnable implements Runnable {
    final ContentLoadingSwipeRefreshLayout layout;

    public HideRefreshRunnable(ContentLoadingSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ContentLoadingSwipeRefreshLayout.setHidePosted(layout, false);
        ContentLoadingSwipeRefreshLayout.setStartTime(layout, -1L);
        layout.setRefreshing(false);
    }
}
