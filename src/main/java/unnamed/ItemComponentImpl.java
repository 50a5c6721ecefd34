package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class ItemComponentImpl implements ItemComponent {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<FeedView> itemProvider;

  private Provider<NewsListPresenter> presenterProvider;

  private Provider<FeedListPresenter> routerProvider;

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
    this.itemProvider = Providers.wrap(UriSourceFactory.create(builder.module));
    this.presenterProvider = new ItemPresenterProvider(this, builder);
    this.routerProvider =
        Providers.wrap(
            UriPresenterFactory.create(builder.module, activityProvider, presenterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    return activityProvider.get();
  }

  @Override
  public FeedView getView() {
    return itemProvider.get();
  }

  @Override
  public FeedListPresenter getPresenter() {
    return routerProvider.get();
  }
}
