package unnamed;

import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

public class ScrollToTopRunnable implements Runnable {
    final FeedListFragment fragment;

    public ScrollToTopRunnable(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs.
        if (fragment.recyclerView != null) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
