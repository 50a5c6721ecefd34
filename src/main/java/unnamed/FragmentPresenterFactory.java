/*
 * Dagger factory for FeedItemPagerPresenter. It passes the activity from activityProvider to
 * FragmentSourceModule.createPresenter. Each get asks the module again, so nothing is cached here.
 * A null from the module becomes a NullPointerException carrying the message below.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentPresenterFactory implements Factory<FeedItemPagerPresenter> {

    private final FragmentSourceModule module;

    private final Provider<AppCompatActivity> activityProvider;

    public FragmentPresenterFactory(FragmentSourceModule module,
                                  Provider<AppCompatActivity> activityProvider) {
        // These asserts run only when assertions are enabled; otherwise the arguments are stored
        // as given.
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
        return Preconditions.checkNotNull(module.createPresenter(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but typed as the Factory interface.
     */
    public static Factory<FeedItemPagerPresenter> create(FragmentSourceModule module,
                                                     Provider<AppCompatActivity> activityProvider) {
        return new FragmentPresenterFactory(module, activityProvider);
    }
}
