package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.view.fragment.feeditem.FeedItemFragment;

/**
 * One article page (FeedItemFragment) per item of a section, in the order of the section's list.
 */
public class FeedPagerAdapter extends FragmentStatePagerAdapter {

    private final boolean favourites;
    private final List<FeedEntity> items = new ArrayList<>();
    private final SparseArray<FeedItemFragment> fragments = new SparseArray<>();
    private ViewPager.OnPageChangeListener pageListener;
    private int primaryPosition = -1;

    public FeedPagerAdapter(FragmentManager fm, boolean favourites) {
        super(fm);
        this.favourites = favourites;
    }

    /**
     * The data is the whole list as loaded so far; it replaces the pages.
     */
    public void setItems(FeedEntityList data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Hears which page becomes the primary one. The pager tells its listeners only after it has
     * made the new neighbours, which then would start with the old current position; this is
     * told before they are made. The first primary page of a (new) pager is not told: it is
     * where the pager starts, not a page the user went to.
     */
    public void setPageListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
        primaryPosition = -1;
    }

    @Override
    public Fragment getItem(int position) {
        return FeedItemFragment.newInstance(position, items.get(position), favourites);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FeedItemFragment fragment = (FeedItemFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != primaryPosition) {
            boolean first = primaryPosition == -1;
            primaryPosition = position;
            if (pageListener != null && !first) {
                pageListener.onPageSelected(position);
            }
        }
    }

    /**
     * The page at this position, or null while the pager has not made it.
     */
    public FeedItemFragment getFragment(int position) {
        return fragments.get(position);
    }
}
