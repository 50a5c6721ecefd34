/*
 * Builds the feed list graph. The activity and the news list presenter are taken from the
 * NewsFeedsComponent each time they are requested. The view and the feed list presenter are
 * created once from the UriSourceModule and cached through DoubleCheck.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ItemComponentImpl implements ItemComponent {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<FeedView> viewProvider;

  private Provider<NewsListPresenter> newsListPresenterProvider;

  private Provider<FeedListPresenter> feedListPresenterProvider;

  ItemComponentImpl(ItemComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ItemComponentBuilder builder() {
    return new ItemComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ItemComponentBuilder builder) {
    this.activityProvider = new ItemActivityProvider(this, builder);
    this.viewProvider = DoubleCheck.provider(UriSourceFactory.create(builder.module));
    // Must be set before feedListPresenterProvider, which receives this provider along with the
    // activity provider.
    this.newsListPresenterProvider = new ItemPresenterProvider(this, builder);
    // Created last because it depends on both uncached forwarding providers. Its first get fixes
    // the presenter, together with the activity and news list presenter as they were at that
    // moment.
    this.feedListPresenterProvider =
        DoubleCheck.provider(
            UriPresenterFactory.create(builder.module, activityProvider, newsListPresenterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    return activityProvider.get();
  }

  @Override
  public FeedView getView() {
    return viewProvider.get();
  }

  @Override
  public FeedListPresenter getPresenter() {
    return feedListPresenterProvider.get();
  }
}
