/*
 * A single-page pager showing one source's favourites feed. The favourites URI is resolved once in
 * the constructor, and each getItem call builds a new FeedListFragment for it.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.R;
import psv.apps.belarusnews.model.provider.NewsProvider;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

public class FavouritesPagerAdapter extends BaseFeedPagerAdapter {

    private final Uri favouritesUri;

    public FavouritesPagerAdapter(FragmentManager supportFragmentManager, int source) {
        super(supportFragmentManager);
        favouritesUri = NewsProvider.getFavouritesUri(source);
    }

    @Override
    public Fragment getItem(int position) {
        return FeedListFragment.newInstance(favouritesUri);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the application instance's resources and ignores position.
        return BNApp.instance.getString(R.string.favourites);
    }
}
