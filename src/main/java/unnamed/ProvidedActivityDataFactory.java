package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class ProvidedActivityDataFactory implements BindingFactory<PostCommentsPresenter> {

    private final FeedModule module;

    private final BindingProvider<AppCompatActivity> activityProvider;

    private final BindingProvider<FeedItemPagerPresenter> dataProvider;

    public ProvidedActivityDataFactory(FeedModule module, BindingProvider<AppCompatActivity> activityProvider,
                                       BindingProvider<FeedItemPagerPresenter> dataProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public PostCommentsPresenter get() {
        return provideValue();
    }

    public PostCommentsPresenter provideValue() {
        return ProvisionChecks.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<PostCommentsPresenter> create(FeedModule module,
                                                    BindingProvider<AppCompatActivity> activityProvider, BindingProvider<FeedItemPagerPresenter> dataProvider) {
        return new ProvidedActivityDataFactory(module, activityProvider, dataProvider);
    }
}
