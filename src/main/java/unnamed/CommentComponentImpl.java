package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class CommentComponentImpl implements CommentComponent {

    private Provider<AppCompatActivity> activityProvider;
    private Provider<NewsFeedsView> commentProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<NewsListPresenter> presenterProvider;

    CommentComponentImpl(CommentComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static CommentComponentBuilder builder() {
        return new CommentComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommentComponentBuilder builder) {
        this.activityProvider = new CommentActivityProvider(this, builder);
        this.commentProvider = Providers.wrap(FlagSourceFactory.create(builder.module));
        this.trackerProvider = new CommentTrackerProvider(this, builder);
        this.presenterProvider =
                Providers.wrap(
                        FlagControllerFactory.create(builder.module, activityProvider, trackerProvider));
    }

    @Override
    public AppCompatActivity getActivity() {
        return activityProvider.get();
    }

    @Override
    public NewsFeedsView getView() {
        return commentProvider.get();
    }

    @Override
    public NewsListPresenter getPresenter() {
        return presenterProvider.get();
    }

}
