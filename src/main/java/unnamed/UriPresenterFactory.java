/*
 * Builds a FeedListPresenter from a UriSourceModule. On each get it resolves the activity and the
 * NewsListPresenter from their providers and passes both to the module's createPresenter.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UriPresenterFactory implements Factory<FeedListPresenter> {

    private final UriSourceModule module;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<NewsListPresenter> dataProvider;

    public UriPresenterFactory(UriSourceModule module, Provider<AppCompatActivity> activityProvider,
                               Provider<NewsListPresenter> dataProvider) {
        // These asserts run only with Java assertions enabled; otherwise a null argument is stored
        // and fails when provideValue first uses it.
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
        // Both providers are queried on every call, activity first, so each presenter gets what
        // the providers return at that moment. A null result from the module raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedListPresenter> create(
            UriSourceModule module,
            Provider<AppCompatActivity> activityProvider,
            Provider<NewsListPresenter> dataProvider) {
        return new UriPresenterFactory(module, activityProvider, dataProvider);
    }
}
