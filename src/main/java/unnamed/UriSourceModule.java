/*
 * Wraps a FeedView as the view source and keeps a Uri fixed at construction. createPresenter
 * combines that Uri with a given activity and NewsListPresenter into a new FeedListPresenter on
 * every call.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

public class UriSourceModule extends ViewWrapper<FeedView> {
    private final Uri uri;

    public UriSourceModule(FeedView source, Uri uri) {
        super(source);
        this.uri = uri;
    }

    FeedView getSource() {
        return getView();
    }

    FeedListPresenter createPresenter(AppCompatActivity activity,
                                      NewsListPresenter newsListPresenter) {
        return new FeedListPresenter(activity, newsListPresenter, uri);
    }
}
