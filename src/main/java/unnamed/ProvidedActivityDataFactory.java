/*
 * Builds a PostCommentsPresenter from a FeedModule. On each get it resolves the activity and the
 * FeedItemPagerPresenter from their providers and passes both to the module's createPresenter.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedActivityDataFactory implements Factory<PostCommentsPresenter> {

    private final FeedModule module;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<FeedItemPagerPresenter> dataProvider;

    public ProvidedActivityDataFactory(FeedModule module, Provider<AppCompatActivity> activityProvider,
                                       Provider<FeedItemPagerPresenter> dataProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails at first use in provideValue.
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
        // Both providers are queried on every call, activity first, so each presenter receives
        // whatever the providers return at that moment. A null presenter from the module raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.createPresenter(activityProvider.get(), dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostCommentsPresenter> create(FeedModule module,
                                                    Provider<AppCompatActivity> activityProvider, Provider<FeedItemPagerPresenter> dataProvider) {
        return new ProvidedActivityDataFactory(module, activityProvider, dataProvider);
    }
}
