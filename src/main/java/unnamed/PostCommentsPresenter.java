/*
 * Shows the post and comment thread of one feed item inside the item pager. It loads only when its
 * page is the current one or a neighbour. At start it subscribes the comment callback under any
 * known post id, and it adds each loaded page to the comments adapter. A successful comment post
 * either shows an interstitial ad or reloads the comments, and closing the ad reloads them too. It
 * also flips the favourite and read flags of the shared feed entity and asks the pager presenter
 * to redraw its list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.service.DataService;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.network.FeedItemRow;
import psv.apps.belarusnews.view.activity.ImageDetailActivity;

public class PostCommentsPresenter extends ViewPresenter<CommentsView> implements LoaderCallback<FeedPage>, CommentActionListener {

    private final ServiceLoader loader = new ServiceLoader(DataService.class);
    private final CommentsAdapter adapter;
    private final Callback<Boolean> commentCallback = new CommentPostCallback(this);
    private final int pagePosition;
    private final FeedEntity feedEntity;
    private final FeedItemPagerPresenter feedPresenter;
    private final boolean fromFavourites;
    private boolean showImages;
    private final InterstitialAd interstitialAd;
    /**
     * Id of the post the comments belong to. It is taken from each loaded page, saved across
     * recreation, and passed when a comment is posted.
     */
    private String postId;
    /**
     * Set by CommentPostCallback after a successful post so the next loaded page scrolls to the
     * last item. It is cleared once used.
     */
    boolean scrollOnLoad;

    public PostCommentsPresenter(AppCompatActivity activity, int pagePosition,
                                 FeedItemPagerPresenter feedPresenter, FeedEntity feedEntity, boolean fromFavourites) {
        super(activity);
        this.pagePosition = pagePosition;
        this.feedEntity = feedEntity;
        this.feedPresenter = feedPresenter;
        this.fromFavourites = fromFavourites;
        this.showImages = Utils.shouldDownloadImages(activity);
        this.adapter = new CommentsAdapter(feedEntity,
                Utils.getThemeColor(activity, R.attr.quoteSpansColor),
                showImages);
        this.interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.banner_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        // An ad is requested at construction unless the user is subscribed.
        loadAdIfNeeded();
    }

    final void loadAdIfNeeded() {
        if (!feedPresenter.isSubscribed()) {
            AdRequest adRequest = new AdRequestBuilder()
                    .addTestDevice(AdRequest.TEST_DEVICE_ID)
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onTakeView(CommentsView view, Bundle state) {
        bindView(view, state);
    }

    @Override
    protected void onSaveState(Bundle state) {
        state.putString("POST_ID", postId);
        super.onSaveState(state);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            postId = state.getString("POST_ID");
        }
    }

    protected void bindView(CommentsView view, Bundle state) {
        adapter.restoreState(state);
        adapter.setActionListener(this);
    }

    @Override
    protected void onStart() {
        // Pages more than one away from the current page do not load at start.
        if (feedPresenter.isNearCurrent(pagePosition)) {
            getView().showLoading();
            loader.attach(getActivity());
            // With a known post id, the comment callback is subscribed under that id before the
            // feed loads.
            if (postId != null) {
                loader.subscribe(Boolean.class, postId, commentCallback);
            }
            loadFeed(new FeedLoader(feedEntity));
        }
    }

    @Override
    protected void onStop() {
        if (loader.isRunning()) {
            loader.stop();
        }
    }

    @Override
    protected void onDropView() {
        adapter.setActionListener(null);
    }

    private void loadFeed(FeedLoader request) {
        loader.loadAsync(request, request.getCacheKey(), 0, this);
    }

    public CommentsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onSuccess(FeedPage page) {
        // A change source of 1 leaves the loading indicator up. Only 2 can report "no new
        // comments", and only when the sync is up to date and no more pages remain.
        if (page.changeSource != 1) {
            getView().hideLoading();
            if (page.changeSource == 2) {
                if (page.sync.upToDate && !page.hasMore) {
                    getView().showMessage(getActivity().getString(R.string.no_new_comments));
                }
            }
        }
        // The post id is taken from every page, even while the loading indicator stays up.
        postId = page.sync.postId;
        adapter.addPage(page);
        if (scrollOnLoad) {
            // Scrolls to the last row. For example, 12 items puts index 11 in view.
            getView().scrollTo(adapter.getItemCount() - 1);
            scrollOnLoad = false;
        }
    }

    @Override
    public void onError(LoadException e) {
        adapter.clear();
        getView().hideLoading();
        getView().showMessage(e.getLocalizedMessage());
    }


    @Override
    public void refreshAfterPost() {
        // Subscribers never see the interstitial
        if (feedPresenter.isSubscribed()) {
            loadPosts();
        } else if (AppPrefs.shouldShowInterstitial(getActivity()) && interstitialAd.isLoaded()) {
            AppPrefs.resetInterstitialCount(getActivity());
            interstitialAd.show();
        } else {
            AppPrefs.incrementInterstitialCount(getActivity());
            loadPosts();
        }
    }

    final void loadPosts() {
        getView().resetList();
        // The list is reset first, then the request depends on the source. Source 0 asks for
        // comments only, and source 1 builds a comment request from the adapter's last id. Any
        // other source id leaves the list reset with nothing loaded.
        switch (feedEntity.sourceId) {
            case 0:
                loadFeed(new FeedLoader(feedEntity).commentsOnly());
                break;
            case 1:
                loadFeed(new FeedLoader(feedEntity).forComment(adapter.getLastId()));
                break;
        }
    }

    @Override
    public void openRow(FeedItemRow row) {
        getView().openRow(row);
    }

    @Override
    public void openImage(ImageView imageView, Uri imageUri) {
        Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
        intent.putExtra("EXTRA_IMAGE_URL", imageUri);
        // The image activity scales up from the bounds of the tapped image.
        Bundle animationBundle = ActivityOptionsCompat.makeScaleUpAnimation(imageView, 0, 0,
                imageView.getWidth(), imageView.getHeight()).toBundle();
        ActivityCompat.startActivity(getActivity(), intent, animationBundle);
    }

    @Override
    public void onFavouriteClicked() {
        // A favourite toggle needs loaded rows. The flag is flipped first, then a FavouriteUpdater
        // runs through the loader, and both lists are redrawn.
        if (!adapter.getRows().isEmpty()) {
            feedEntity.favourite = !feedEntity.favourite;
            loader.load(new KeylessLoader(new FavouriteUpdater(feedEntity, fromFavourites)), this);
            adapter.notifyDataSetChanged();
            feedPresenter.refreshAdapter();
        } else {
            getView().showMessage(getActivity().getString(R.string.post_is_not_loaded));
        }
    }

    @Override
    public void openLink(Uri href) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(href);
        getActivity().startActivity(intent);
    }

    public void refreshFeed() {
        loadFeed(new FeedLoader(feedEntity).forceRefresh());
    }

    public void onPositionChanged(int position) {
        feedPresenter.selectPage(position);
    }

    public void onListScrolled(RecyclerView recyclerView, boolean up) {
        feedPresenter.trackScroll(recyclerView, up);
        // Marks the item read the first time the user scrolls up on the current or a neighbouring
        // page. The flag is set before the task is queued, so it is queued only once, and its null
        // callback means no result is handled.
        if (feedPresenter.isNearCurrent(pagePosition) && up && !feedEntity.read) {
            feedEntity.read = true;
            loader.load(new KeylessLoader(new MarkReadTask(feedEntity)), null);
            feedPresenter.refreshAdapter();
        }
    }

    public boolean isShowImages() {
        return showImages;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
        adapter.setShowImages(showImages);
        getActivity().supportInvalidateOptionsMenu();
    }

    public void postComment(String commentId, String message) {
        // Posting goes through loadCached, keyed by postId with -1, and reports to the same
        // commentCallback that onStart subscribes.
        loader.loadCached(new CommentPoster(feedEntity, postId, commentId, message), postId, -1, commentCallback);
    }

    public boolean hasPostId() {
        return postId != null;
    }
}
