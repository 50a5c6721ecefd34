package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class NewsListPresenterFactory implements BindingFactory<NewsListPresenter> {

    private final NewsFeedsModule module;

    private final BindingProvider<AppCompatActivity> activityProvider;

    private final BindingProvider<Tracker> dataProvider;

    public NewsListPresenterFactory(NewsFeedsModule module,
                                 BindingProvider<AppCompatActivity> activityProvider, BindingProvider<Tracker> dataProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public NewsListPresenter get() {
        return provideValue();
    }

    public NewsListPresenter provideValue() {
        return ProvisionChecks.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<NewsListPresenter> create(NewsFeedsModule module,
                                                BindingProvider<AppCompatActivity> activityProvider,
                                                BindingProvider<Tracker> dataProvider) {
        return new NewsListPresenterFactory(module, activityProvider, dataProvider);
    }
}
