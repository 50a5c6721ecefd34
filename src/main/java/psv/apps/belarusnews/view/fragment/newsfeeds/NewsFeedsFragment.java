package psv.apps.belarusnews.view.fragment.newsfeeds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.KenBurnsView;
import psv.apps.belarusnews.core.ui.widget.PagerSlidingTabStrip;
import psv.apps.belarusnews.core.ui.widget.RevealLayout;

import unnamed.ActivityComponent;
import unnamed.AnimationEndListener;
import unnamed.BaseFeedPagerAdapter;
import unnamed.NewsFeedsComponent;
import unnamed.NewsFeedsComponentImpl;
import unnamed.DrawerMenuAdapter;
import unnamed.NewsFeedsModule;
import unnamed.MvpFragment;
import unnamed.NewsFeedsView;
import unnamed.NewsListPresenter;
import unnamed.ScrollAnimationListener;
import unnamed.ToolbarAnimationListener;
import unnamed.ViewComponent;

/**
 * A source's sections as pages under a header of toolbar and tabs, over the section's thumbnails.
 * The header moves up with the shown list, hiding the toolbar and keeping the tabs. Subclasses
 * give the layout and the menu of sections.
 */
public abstract class NewsFeedsFragment extends MvpFragment implements NewsFeedsView {

    protected ViewPager pager;
    protected PagerSlidingTabStrip tabs;
    protected RevealLayout header;
    protected Toolbar toolbar;
    private KenBurnsView headerImages;
    private Animator headerAnimator;
    private int headerOffset;

    // Accessors for the animation listeners

    /**
     * The header has reached the page it was moved for; if the pager went on meanwhile, it follows.
     */
    public static void onAnimationFinished(NewsFeedsFragment fragment, int position) {
        fragment.headerAnimator = null;
        if (fragment.pager != null && fragment.pager.getCurrentItem() != position) {
            ((NewsListPresenter) fragment.getPresenter()).onPageChanged(fragment.pager.getCurrentItem());
        }
    }

    public static void updateScroll(NewsFeedsFragment fragment, int offset) {
        fragment.headerOffset = offset;
        if (fragment.header != null) {
            fragment.header.setTranslationY(-offset);
        }
    }

    public static void updateToolbar(NewsFeedsFragment fragment, Integer alpha) {
        if (fragment.toolbar != null) {
            fragment.toolbar.setAlpha(alpha / 255f);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected ViewComponent createComponent(ActivityComponent activityComponent) {
        return createNewsFeedsComponent(activityComponent);
    }

    protected NewsFeedsComponent createNewsFeedsComponent(ActivityComponent activityComponent) {
        return NewsFeedsComponentImpl.builder()
                .activityComponent(activityComponent)
                .newsFeedsModule(new NewsFeedsModule(this, false))
                .build();
    }

    public abstract void refreshMenu();

    public abstract void selectMenuItem(int position);

    public abstract void setMenuAdapter(DrawerMenuAdapter adapter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        header = (RevealLayout) view.findViewById(R.id.header);
        toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        headerImages = (KenBurnsView) view.findViewById(R.id.header_images);

        getAppActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getAppActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        tabs.setViewPager(pager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account added meanwhile shows in the menu's account row.
        refreshMenu();
        headerImages.resume();
    }

    @Override
    public void onPause() {
        headerImages.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (headerAnimator != null) {
            headerAnimator.removeAllListeners();
            headerAnimator.cancel();
            headerAnimator = null;
        }
        super.onDestroyView();
        pager = null;
        tabs = null;
        header = null;
        toolbar = null;
        headerImages = null;
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        refreshMenu();
    }

    /**
     * position is a menu position.
     */
    @Override
    public void checkMenuItem(int position) {
        selectMenuItem(position);
    }

    @Override
    public void setCurrentPage(int page, boolean smoothScroll) {
        pager.setCurrentItem(page, smoothScroll);
    }

    @Override
    public void setPagerAdapter(BaseFeedPagerAdapter adapter) {
        pager.setAdapter(adapter);
        tabs.notifyDataSetChanged();
    }

    @Override
    public void setDrawerAdapter(DrawerMenuAdapter adapter) {
        setMenuAdapter(adapter);
    }

    /**
     * The thumbnails of the shown section, for the header.
     */
    @Override
    public void setHeaderImages(String... imageUrls) {
        headerImages.setLoadedImages(imageUrls);
    }

    /**
     * Moves the header with the shown list's scroll offset, unless it is on its way to a page.
     */
    @Override
    public void moveHeader(int scrollOffset) {
        if (headerAnimator == null) {
            int offset = headerOffsetFor(scrollOffset);
            updateScroll(this, offset);
            updateToolbar(this, toolbarAlphaFor(offset));
        }
    }

    /**
     * Moves the header, animated, to where the scroll offset of a newly shown page puts it.
     */
    @Override
    public void animateHeaderTo(int scrollOffset) {
        Animator previous = headerAnimator;
        headerAnimator = null;
        if (previous != null) {
            previous.removeAllListeners();
            previous.cancel();
        }
        int target = headerOffsetFor(scrollOffset);
        ValueAnimator move = ValueAnimator.ofInt(headerOffset, target);
        move.addUpdateListener(new ScrollAnimationListener(this));
        ValueAnimator fade = ValueAnimator.ofInt(toolbarAlphaFor(headerOffset), toolbarAlphaFor(target));
        fade.addUpdateListener(new ToolbarAnimationListener(this));
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(move, fade);
        animator.setDuration(200);
        animator.addListener(new AnimationEndListener(this, pager.getCurrentItem()));
        headerAnimator = animator;
        animator.start();
    }

    /**
     * Without a menu there is nothing to close.
     */
    @Override
    public void onSectionChosen() {
    }

    @Override
    public Animator createRevealAnimator() {
        return header.createRevealAnimator(header.getWidth() / 2, header.getHeight() / 2, 0, true);
    }

    /**
     * The header moves up by the scroll offset, but at most by the toolbar's height.
     */
    private int headerOffsetFor(int scrollOffset) {
        return Math.max(0, Math.min(scrollOffset, toolbar.getHeight()));
    }

    private int toolbarAlphaFor(int offset) {
        int height = toolbar.getHeight();
        return height > 0 ? 255 - 255 * offset / height : 255;
    }
}
