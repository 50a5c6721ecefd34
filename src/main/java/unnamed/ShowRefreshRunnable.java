/*
 * Posted task that shows the refresh spinner. It clears the show-posted flag first. Then, unless a
 * hide was requested in the meantime, it records the current time as the start time and starts
 * refreshing.
 */
package unnamed;

import psv.apps.belarusnews.core.ui.widget.ContentLoadingSwipeRefreshLayout;

public class ShowRefreshRunnable implements Runnable {
    final ContentLoadingSwipeRefreshLayout layout;

    public ShowRefreshRunnable(ContentLoadingSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ContentLoadingSwipeRefreshLayout.setShowPosted(layout, false);
        // A hide request that arrived before this ran takes precedence: the spinner is not shown
        // and the start time is left untouched.
        if (!ContentLoadingSwipeRefreshLayout.isHideRequested(layout)) {
            ContentLoadingSwipeRefreshLayout.setStartTime(layout, System.currentTimeMillis());
            layout.setRefreshing(true);
        }
    }
}
