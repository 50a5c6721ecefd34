/*
 * Builds the comments screen graph. The activity and the parent pager presenter are taken from the
 * ReaderComponent each time they are requested. The view and the comments presenter are created
 * once from the FeedModule and cached through DoubleCheck.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class FeedComponentImpl implements FeedComponent {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<CommentsView> viewProvider;

  private Provider<FeedItemPagerPresenter> pagerPresenterProvider;

  private Provider<PostCommentsPresenter> postCommentsPresenterProvider;

  FeedComponentImpl(FeedComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FeedComponentBuilder builder() {
    return new FeedComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeedComponentBuilder builder) {
    // Must be set before postCommentsPresenterProvider, which receives this provider.
    this.activityProvider = new FeedActivityProvider(this, builder);
    this.viewProvider = DoubleCheck.provider(ProvidedSourceFactory.create(builder.module));
    this.pagerPresenterProvider = new PresenterProvider(this, builder);
    // Created last because it needs the activity and pager presenter providers. The first
    // getPresenter call fixes the presenter, together with the activity and parent presenter as
    // they were at that moment.
    this.postCommentsPresenterProvider =
        DoubleCheck.provider(
            ProvidedActivityDataFactory.create(builder.module, activityProvider, pagerPresenterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    return activityProvider.get();
  }

  @Override
  public CommentsView getView() {
    return viewProvider.get();
  }

  @Override
  public PostCommentsPresenter getPresenter() {
    return postCommentsPresenterProvider.get();
  }
}
