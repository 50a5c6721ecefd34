/*
 * Drives a screen that pairs a list of feed items with a pager of item pages, both filled from the
 * same feed load. On start it attaches a service loader and loads the feed for its URI. The
 * favourites URI goes through the cached path. A successful load fills both adapters and scrolls
 * the view to the remembered position. currentPosition holds the selection: it is saved with
 * state, changed by list clicks and page changes, and lets comment pages check whether they are
 * next to the selected one.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import psv.apps.belarusnews.core.service.DataService;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.provider.NewsProvider;
import psv.apps.belarusnews.view.fragment.feeditem.FeedItemFragment;

public class FeedItemPagerPresenter extends BillingPresenter<FeedItemView> implements
        LoaderCallback<FeedEntityList>, ItemDragListener, FeedPresenterListener {

    private final ServiceLoader loader;
    private final FeedAdapter adapter;
    private final FeedPagerAdapter pagerAdapter;
    private final TouchHelper touchHelper;
    private final Uri uri;
    /**
     * Fixed from the URI at construction. It sets the mode of both adapters and decides whether
     * loads use loadCached or loadAsync.
     */
    private final boolean isFavouriteUri;
    private final boolean showImages;
    private final int sourceId;
    /**
     * Index of the selected item. onCreate restores it, and it is applied again by scrolling after
     * every successful load.
     */
    private int currentPosition;

    public FeedItemPagerPresenter(AppCompatActivity activity, FragmentManager fragmentManager,
                                  Uri uri, int position) {
        super(activity);
        this.loader = new ServiceLoader(DataService.class);
        this.uri = uri;
        this.sourceId = NewsProvider.getSourceIndex(uri);
        this.isFavouriteUri = NewsProvider.isFavouritesUri(uri);
        this.showImages = Utils.shouldDownloadImages(activity);
        adapter = new FeedAdapter(showImages, isFavouriteUri);
        pagerAdapter = new FeedPagerAdapter(fragmentManager, isFavouriteUri);
        this.currentPosition = position;
        touchHelper = new TouchHelper(activity, this);
    }

    @Override
    protected void onTakeView(FeedItemView view, Bundle state) {
        bindView(view, state);
    }

    private void loadFeed(FeedListRequest<FeedEntityList> r) {
        // Favourites go through loadCached with the request's key and its cached-only parameters.
        // Every other feed goes through loadAsync with the request itself.
        if (isFavouriteUri) {
            loader.loadCached(r.getKey(), r.cachedOnly().getParams(), 0, this);
        } else {
            loader.loadAsync(r, r.getParams(), 0, this);
        }
    }

    public FeedAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onSaveState(Bundle state) {
        // Saved under the same key that onCreate reads back, so the selection survives recreation.
        state.putInt("CURRENT_FEED_ITEM_POSITION", currentPosition);
        super.onSaveState(state);
    }

    @Override
    protected void onCreate(Bundle state) {
        // With no saved state, currentPosition keeps the position passed to the constructor.
        if (state != null) {
            currentPosition = state.getInt("CURRENT_FEED_ITEM_POSITION");
        }
    }

    protected void bindView(FeedItemView view, Bundle state) {
        // onTakeView forwards to this method, so the superclass view hook is called from here.
        super.onTakeView(view, state);
        adapter.setListener(this);
    }

    @Override
    protected void onStart() {
        loader.attach(getActivity());
        // Each start loads the feed from its first request again. onLoadMore sends a loadMore
        // request to extend it.
        loadFeed(new FeedListLoader(uri));
    }

    @Override
    protected void onStop() {
        if (loader.isRunning()) {
            loader.stop();
        }
    }

    @Override
    protected void onDropView() {
        // The listener is cleared before the view is dropped, so item clicks no longer reach this
        // presenter.
        adapter.setListener(null);
        super.onDropView();
    }

    @Override
    public void onLoadMore() {
        loadFeed(new FeedListLoader(uri).loadMore());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView reports -1 (NO_POSITION) for a holder without a position. Such clicks are
        // ignored and the selection does not change.
        if (position >= 0) {
            currentPosition = position;
            getView().scrollToPosition(position, true);
        }
    }

    public FeedPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public Uri getUri() {
        return uri;
    }

    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void onSuccess(FeedEntityList data) {
        adapter.setItems(data);
        pagerAdapter.setItems(data);
        // The scroll is not animated, so after a load the view jumps straight to the remembered
        // item.
        getView().scrollToPosition(currentPosition, false);
    }

    @Override
    public void onError(LoadException exception) {

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // If the page fragment does not exist yet, only the position is stored and no page is
        // shown.
        FeedItemFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            getView().showPage(fragment.getPageView(), true);
        }
    }

    public boolean isNearCurrent(int position) {
        // True for the selected position and its two neighbours. For example, with currentPosition
        // 5 it is true for 4, 5 and 6. PostCommentsPresenter uses this to load only pages near the
        // current one.
        return position >= currentPosition - 1 && position <= currentPosition + 1;
    }

    public void selectPage(int position) {
        // Called from a comment page to switch pages without animation.
        getView().showPage(position, false);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        getView().showSubscribed(subscribed);
    }

    public void trackScroll(RecyclerView recyclerView, boolean up) {
        touchHelper.onListScrolled(recyclerView, up);
    }

    public void refreshAdapter() {
        // Redraws every list row. Comment pages call it after they change an item's favourite or
        // read flag.
        adapter.notifyDataSetChanged();
    }
}
