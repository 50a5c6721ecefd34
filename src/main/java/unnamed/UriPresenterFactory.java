package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class UriPresenterFactory implements BindingFactory<FeedListPresenter> {

    private final UriSourceModule module;

    private final BindingProvider<AppCompatActivity> activityProvider;

    private final BindingProvider<NewsListPresenter> dataProvider;

    public UriPresenterFactory(UriSourceModule module, BindingProvider<AppCompatActivity> activityProvider,
                               BindingProvider<NewsListPresenter> dataProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public FeedListPresenter get() {
        return provideValue();
    }

    public FeedListPresenter provideValue() {
        return ProvisionChecks.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<FeedListPresenter> create(
            UriSourceModule module,
            BindingProvider<AppCompatActivity> activityProvider,
            BindingProvider<NewsListPresenter> dataProvider) {
        return new UriPresenterFactory(module, activityProvider, dataProvider);
    }
}
