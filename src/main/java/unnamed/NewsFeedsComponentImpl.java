/*
 * Wires the news feed screen from the builder's module and activity component. initialize creates
 * the providers in dependency order. The activity comes from the activity component through
 * NewsFeedsActivityProvider, and the view and presenter come from the module wrapped in
 * DoubleCheck. The presenter factory receives the activity and tracker providers.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class NewsFeedsComponentImpl implements NewsFeedsComponent {

    private Provider<AppCompatActivity> activityProvider;
    private Provider<NewsFeedsView> viewProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<NewsListPresenter> presenterProvider;

    NewsFeedsComponentImpl(NewsFeedsComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static NewsFeedsComponentBuilder builder() {
        return new NewsFeedsComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewsFeedsComponentBuilder builder) {
        // Must be set before presenterProvider, because the presenter factory captures
        // activityProvider and trackerProvider when it is created.
        this.activityProvider = new NewsFeedsActivityProvider(this, builder);
        this.viewProvider = DoubleCheck.provider(NewsFeedsViewFactory.create(builder.module));
        this.trackerProvider = new NewsFeedsTrackerProvider(this, builder);
        // DoubleCheck keeps the first presenter built, so every getPresenter call on this
        // component returns that same instance.
        this.presenterProvider =
                DoubleCheck.provider(
                        NewsListPresenterFactory.create(builder.module, activityProvider, trackerProvider));
    }

    @Override
    public AppCompatActivity getActivity() {
        return activityProvider.get();
    }

    @Override
    public NewsFeedsView getView() {
        return viewProvider.get();
    }

    @Override
    public NewsListPresenter getPresenter() {
        return presenterProvider.get();
    }

}
