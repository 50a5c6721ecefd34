package unnamed;

import android.support.v7.widget.RecyclerView;

import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

/**
 * Reports the list's scroll offset to the presenter, which moves the screen's header with it.
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {
    final FeedListFragment fragment;

    public FeedScrollListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.getPresenter().onListScrolled(recyclerView.computeVerticalScrollOffset());
    }
}
