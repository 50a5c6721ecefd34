/*
 * Keeps the feeds view and a single-source flag: NewsFeedsViewFactory reads the view back through
 * getSource, and each presenter built by createPresenter gets the flag.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

public class NewsFeedsModule extends ViewWrapper<NewsFeedsView>
{
    private final boolean singleSource;

    public NewsFeedsModule(NewsFeedsView source, boolean singleSource)
    {
        super(source);
        this.singleSource = singleSource;
    }

    NewsFeedsView getSource()
    {
        return getView();
    }

    NewsListPresenter createPresenter(AppCompatActivity activity, Tracker tracker)
    {
        return new NewsListPresenter(activity, tracker, singleSource);
    }
}
