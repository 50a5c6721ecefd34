/*
 * Shows the articles of one section in a ClipViewPager and, on two-pane screens, a RecyclerView
 * beside it, both fed by adapters the presenter owns. The section URI and start position go from
 * newInstance, through the arguments, into the FragmentSourceModule built in createComponent. A
 * selected page is reported to the presenter, and the presenter moves the views back through
 * scrollToPosition or showPage. The listener and list adapter set in onCreateView are detached
 * again in onDestroyView.
 */
package psv.apps.belarusnews.view.fragment.feedsection;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.ClipViewPager;

import unnamed.ActivityComponent;
import unnamed.FeedItemPagerPresenter;
import unnamed.FeedItemView;
import unnamed.FragmentSourceModule;
import unnamed.MvpFragment;
import unnamed.PageChangeListener;
import unnamed.ReaderComponent;
import unnamed.ReaderComponentImpl;

/**
 * The articles of one section, opened at the item of the given position: one page each, paged
 * sideways; on two-pane screens the section's list of titles at their side.
 */
public class FeedSectionFragment extends MvpFragment<FeedItemView, FeedItemPagerPresenter, ReaderComponent>
        implements FeedItemView, PageChangeListener {

    private ClipViewPager pager;
    private RecyclerView listView;

    /**
     * createComponent reads both keys back, so the fragment must be made here and not with the
     * bare constructor.
     */
    public static FeedSectionFragment newInstance(Uri uri, int position) {
        FeedSectionFragment fragment = new FeedSectionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SECTION_URI", uri);
        arguments.putInt("POSITION", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected ReaderComponent createComponent(ActivityComponent activityComponent) {
        // The section URI and start position stored by newInstance are handed to
        // FragmentSourceModule.
        return ReaderComponentImpl.builder()
                .setModule(new FragmentSourceModule(this, (Uri) getArguments().getParcelable("SECTION_URI"),
                        getArguments().getInt("POSITION")))
                .setComponent(activityComponent)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onOptionsItemSelected calls, so the up arrow would do
        // nothing here.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_feed_section, container, false);
        pager = (ClipViewPager) view.findViewById(R.id.pager);
        listView = (RecyclerView) view.findViewById(R.id.list_view);

        // The layout's own toolbar becomes the activity's action bar, with the up arrow on and no
        // title; showPage shows this bar again later.
        getAppActivity().setSupportActionBar((Toolbar) view.findViewById(R.id.toolBar));
        ActionBar actionBar = getAppActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // In two-pane mode the list gets the presenter's list adapter; otherwise it stays hidden
        // and without an adapter, and scrollToPosition relies on that to skip it.
        if (getResources().getBoolean(R.bool.is_two_pane)) {
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.setAdapter(getPresenter().getAdapter());
        } else {
            listView.setVisibility(View.GONE);
        }

        // Registers this fragment as the page listener of the presenter's pager adapter;
        // onDestroyView removes it again.
        getPresenter().getPagerAdapter().setPageListener(this);
        pager.setAdapter(getPresenter().getPagerAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both adapters come from the presenter rather than the view, so they are unhooked here
        // and do not keep calling into, or holding, the views being dropped.
        getPresenter().getPagerAdapter().setPageListener(null);
        listView.setAdapter(null);
        pager = null;
        listView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void scrollToPosition(int position, boolean smoothScroll) {
        // The list only follows in two-pane mode, the only case in which it has an adapter.
        pager.setCurrentItem(position, smoothScroll);
        if (listView.getAdapter() != null) {
            listView.scrollToPosition(position);
        }
    }

    /**
     * A new article starts with the action bar shown, unless its page is scrolled into already.
     */
    @Override
    public void showPage(View page, boolean animate) {
        // canScrollVertically(-1) is false for a page at its top, so the bar comes back for such a
        // page or when there is no page view, and is left as it is for a page already scrolled
        // down.
        ActionBar actionBar = getAppActivity().getSupportActionBar();
        if (actionBar != null && (page == null || !page.canScrollVertically(-1))) {
            actionBar.show();
        }
    }

    @Override
    public void showPage(int position, boolean smoothScroll) {
        // Unlike scrollToPosition, this moves only the pager and leaves the list where it is.
        pager.setCurrentItem(position, smoothScroll);
    }

    /**
     * This screen shows no ad of its own (the pages ask the presenter before their interstitial).
     */
    @Override
    public void showSubscribed(boolean subscribed) {
    }

    /**
     * Subscription changes need nothing on this screen.
     */
    @Override
    public void setSubscribed(boolean subscribed) {
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe reports the new position to the presenter.
        getPresenter().setCurrentPosition(position);
    }

    /**
     * Only page selection matters here; scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
