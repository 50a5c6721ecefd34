/*
 * Binds the list fragment's container, refresh layout, RecyclerView and empty view from its
 * inflated layout by id. unbind nulls all four, and FeedListFragment calls it from onDestroyView.
 */
package psv.apps.belarusnews.view.fragment.feedlist;

import android.view.View;

import psv.apps.belarusnews.R;

public class FeedListFragment$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.item_container, "field 'itemContainer'");
    // The refresh layout must be a ContentLoadingSwipeRefreshLayout, or castView fails here.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // emptyView is declared as a plain View, so the found view is assigned without castView.
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.itemContainer = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
