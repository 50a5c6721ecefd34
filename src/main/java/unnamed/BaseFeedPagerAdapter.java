/*
 * The base for the feed pagers. It reports an unbounded maximum page count by default and lets
 * callers fetch a live page fragment.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

public abstract class BaseFeedPagerAdapter extends FragmentStatePagerAdapter {
    public BaseFeedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getMaxCount() {
        return Integer.MAX_VALUE;
    }

    public FeedListFragment getFragment(int page) {
        try {
            // reads the adapter's private fragment list via reflection
            Field mFragmentsField = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            mFragmentsField.setAccessible(true);
            // The superclass list holds only fragments the pager has created and kept. A page
            // beyond its size gives null, and a kept slot may itself be null. Any reflection
            // failure is rethrown unchecked.
            ArrayList list = (ArrayList) mFragmentsField.get(this);
            return list.size() > page ? (FeedListFragment) list.get(page) : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
