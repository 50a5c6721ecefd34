/*
 * Wraps a feed section fragment as the view source and captures what the item pager presenter
 * needs: the fragment's child fragment manager, a Uri and a position, all fixed at construction.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import psv.apps.belarusnews.view.fragment.feedsection.FeedSectionFragment;

public class FragmentSourceModule extends ViewWrapper<FeedItemView> {

    private final FragmentManager fragmentManager;
    private final Uri uri;
    private final int position;

    public FragmentSourceModule(FeedSectionFragment source, Uri uri, int position) {
        super(source);
        // Read once here, so presenters get the child manager of the fragment passed in, not its
        // activity's manager.
        fragmentManager = source.getChildFragmentManager();
        this.uri = uri;
        this.position = position;
    }

    FeedItemView getSource() {
        return getView();
    }

    FeedItemPagerPresenter createPresenter(AppCompatActivity activity) {
        // Each call builds a new presenter; the module keeps no reference to it.
        return new FeedItemPagerPresenter(activity, fragmentManager, uri, position);
    }

}
