package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class FragmentPresenterFactory implements BindingFactory<FeedItemPagerPresenter> {

    private final FragmentSourceModule module;

    private final BindingProvider<AppCompatActivity> activityProvider;

    public FragmentPresenterFactory(FragmentSourceModule module,
                                  BindingProvider<AppCompatActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public FeedItemPagerPresenter get() {
        return provideValue();
    }

    public FeedItemPagerPresenter provideValue() {
        return ProvisionChecks.checkNotNull(module.createPresenter(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindingFactory<FeedItemPagerPresenter> create(FragmentSourceModule module,
                                                     BindingProvider<AppCompatActivity> activityProvider) {
        return new FragmentPresenterFactory(module, activityProvider);
    }
}
