/*
 * Builds a NewsListPresenter through NewsFeedsModule.createPresenter, using an activity and a
 * Tracker taken from their providers on each get. Nothing is kept between calls, so every get
 * yields a new presenter carrying the module's single-source flag, and a null result fails the
 * Preconditions check.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewsListPresenterFactory implements Factory<NewsListPresenter> {

    private final NewsFeedsModule module;

    private final Provider<AppCompatActivity> activityProvider;

    /**
     * Source of the Tracker passed to each presenter; it is asked again on every provideValue.
     */
    private final Provider<Tracker> dataProvider;

    public NewsListPresenterFactory(NewsFeedsModule module,
                                 Provider<AppCompatActivity> activityProvider, Provider<Tracker> dataProvider) {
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
        // The activity provider is asked first and the tracker provider second, on every call,
        // before the module builds the presenter.
        return Preconditions.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsListPresenter> create(NewsFeedsModule module,
                                                Provider<AppCompatActivity> activityProvider,
                                                Provider<Tracker> dataProvider) {
        return new NewsListPresenterFactory(module, activityProvider, dataProvider);
    }
}
