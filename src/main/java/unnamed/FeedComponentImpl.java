package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class FeedComponentImpl implements FeedComponent {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<CommentsView> feedProvider;

  private Provider<FeedItemPagerPresenter> presenterProvider;

  private Provider<PostCommentsPresenter> contentProvider;

  FeedComponentImpl(FeedComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FeedComponentBuilder builder() {
    return new FeedComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeedComponentBuilder builder) {
    this.activityProvider = new FeedActivityProvider(this, builder);
    this.feedProvider = Providers.wrap(ProvidedSourceFactory.create(builder.module));
    this.presenterProvider = new PresenterProvider(this, builder);
    this.contentProvider =
        Providers.wrap(
            ProvidedActivityDataFactory.create(builder.module, activityProvider, presenterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    return activityProvider.get();
  }

  @Override
  public CommentsView getView() {
    return feedProvider.get();
  }

  @Override
  public PostCommentsPresenter getPresenter() {
    return contentProvider.get();
  }
}
