package unnamed;

import android.support.v7.app.AppCompatActivity;

public class FlagSourceModule extends ViewWrapper<NewsFeedsView>
{
    private final boolean darkThemeEnabled;

    public FlagSourceModule(NewsFeedsView source, boolean darkThemeEnabled)
    {
        super(source);
        this.darkThemeEnabled = darkThemeEnabled;
    }

    NewsFeedsView getSource()
    {
        return getView();
    }

    NewsListPresenter createController(AppCompatActivity activity, Tracker tracker)
    {
        return new NewsListPresenter(activity, tracker, darkThemeEnabled);
    }
}
