package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * What FeedAdapter reports to its presenter: the list reached its end (load the next page), and
 * a row was clicked.
 */
public interface FeedPresenterListener {
    void onLoadMore();

    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
