/*
 * Shows one feed section as a list on the news list screen, loads it through a service loader and
 * reports to the parent NewsListPresenter. Loading starts in onStart, reload forces a refresh and
 * onLoadMore extends the list. Favourites go through the cached path. While its page is selected,
 * it gives the parent its section id, forwards scroll offsets and supplies up to five thumbnails
 * for the header. While paused, scroll forwarding and item clicks are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.core.service.DataService;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.provider.NewsProvider;

public class FeedListPresenter extends ViewPresenter<FeedView> implements LoaderCallback<FeedEntityList>, FeedPresenterListener {

    private final boolean isFavouriteUri;
    private final boolean showThumbnails;
    private final Uri uri;
    private final NewsListPresenter listPresenter;
    private final FeedAdapter adapter;
    private final ServiceLoader loader;
    /**
     * Set by setSelected and cleared in onDropView. It controls header thumbnails and scroll
     * forwarding.
     */
    private boolean selected;
    /**
     * Set only through setPaused. While true, list scrolls and item clicks are ignored.
     */
    private boolean paused;

    public FeedListPresenter(AppCompatActivity activity, NewsListPresenter listPresenter, Uri uri) {
        super(activity);
        this.loader = new ServiceLoader(DataService.class);
        this.uri = uri;
        this.isFavouriteUri = NewsProvider.isFavouritesUri(uri);
        this.listPresenter = listPresenter;
        showThumbnails = Utils.shouldDownloadImages(activity);
        adapter = new FeedAdapter(showThumbnails, isFavouriteUri);
    }

    @Override
    protected void onTakeView(FeedView view, Bundle state) {
        bindView(view, state);
    }

    protected void bindView(FeedView view, Bundle state) {
        adapter.setListener(this);
    }

    @Override
    protected void onStart() {
        // The indicator is shown before the load starts, so onSuccess or onError can hide it.
        getView().showLoading();
        loader.attach(getActivity());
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
        selected = false;
        adapter.setListener(null);
    }

    @Override
    public void onSuccess(FeedEntityList data) {
        // A change source of 1 keeps the loading indicator visible.
        if (data.changeSource != 1) {
            getView().hideLoading();
        }
        // Jump to the top unless the list only grew on API 18+
        boolean scrollToTop = !(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && adapter.getItems().size() <= data.size());
        // The size check above must run before setItems changes the adapter's size.
        adapter.setItems(data);
        if (scrollToTop) {
            getView().scrollToTop();
        }
        // Thumbnails are read from the adapter, so they can only be refreshed after setItems.
        if (selected) {
            showHeaderThumbnails();
        }
        getView().setEmptyViewVisible(data.isEmpty());
    }

    @Override
    public void onError(LoadException e) {
        getView().hideLoading();
        getView().showError(e);
        // The list is emptied on error, so the empty view becomes visible along with the error.
        adapter.clear();
        getView().setEmptyViewVisible(adapter.getItems().isEmpty());
    }

    public void reload() {
        loadFeed(new FeedListLoader(uri).forceRefresh());
    }

    public void onListScrolled(int scrollOffset) {
        // List scrolls are forwarded only while this page is selected and not paused.
        if (selected && !paused) {
            listPresenter.onListScrolled(scrollOffset);
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            // Favourites use section id 0. Otherwise the URI's last path segment must be an
            // integer, for example "7" gives 7. A non-numeric segment throws
            // NumberFormatException.
            int sectionId = isFavouriteUri ? 0 : Integer.valueOf(uri.getLastPathSegment());
            listPresenter.setSectionId(sectionId);
            showHeaderThumbnails();
        }
    }

    public FeedAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onLoadMore() {
        loadFeed(new FeedListLoader(uri).loadMore());
    }

    private void loadFeed(FeedListRequest<FeedEntityList> request) {
        if (isFavouriteUri) {
            loader.loadCached(request.getKey(), request.cachedOnly().getParams(), 0, this);
        } else {
            loader.loadAsync(request, request.getParams(), 0, this);
        }
    }

    private void showHeaderThumbnails() {
        if (showThumbnails) {
            List<String> links = new ArrayList<String>();
            // Collects at most five non-empty thumbnails in list order. For example, with
            // thumbnails at items 0, 2, 3, 6, 7 and 9, it stops after item 7. With image downloads
            // off, an empty array is passed instead.
            int maxSize = 5, found = 0;
            for (int i = 0, itemCount = adapter.getItemCount(); i < itemCount && found < maxSize; i++) {
                String thumbnail = adapter.getItems().get(i).thumbnail;
                if (!TextUtils.isEmpty(thumbnail)) {
                    links.add(thumbnail);
                    found++;
                }
            }
            listPresenter.setHeaderImages(links.toArray(new String[links.size()]));
        } else {
            listPresenter.setHeaderImages(new String[]{});
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // The position must be non-negative because it indexes the adapter's items.
        if (!paused && position >= 0) {
            getView().openFeedItem(position, holder.itemView, adapter.getItems().get(position));
        }
    }

    public Uri getUri() {
        return uri;
    }

    public Animator getAnimator() {
        // The header reveal animator comes from the parent screen's view.
        return listPresenter.getHeaderAnimator();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

}
