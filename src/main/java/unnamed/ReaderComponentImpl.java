/*
 * Builds the reader screen graph. The activity is fetched from the parent ActivityComponent on
 * each request. The view and the pager presenter are created once from the FragmentSourceModule
 * and cached through DoubleCheck; the presenter factory receives the activity provider.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ReaderComponentImpl implements ReaderComponent {

    private Provider<AppCompatActivity> activityProvider;
    private Provider<FeedItemView> viewProvider;
    private Provider<FeedItemPagerPresenter> presenterProvider;

    ReaderComponentImpl(ReaderComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static ReaderComponentBuilder builder() {
        return new ReaderComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReaderComponentBuilder builder) {
        // Must be set before presenterProvider, which receives it.
        this.activityProvider = new ReaderActivityProvider(this, builder);
        this.viewProvider = DoubleCheck.provider(FragmentSourceFactory.create(builder.module));
        // Cached, so the first getPresenter call fixes the presenter; FeedComponentImpl reaches
        // this same instance through the ReaderComponent.
        this.presenterProvider =
                DoubleCheck.provider(FragmentPresenterFactory.create(builder.module, activityProvider));
    }

    @Override
    public AppCompatActivity getActivity() {
        return activityProvider.get();
    }

    @Override
    public FeedItemView getView() {
        return viewProvider.get();
    }

    @Override
    public FeedItemPagerPresenter getPresenter() {
        return presenterProvider.get();
    }

}
