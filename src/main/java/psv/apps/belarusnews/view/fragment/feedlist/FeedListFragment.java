/*
 * Shows one news section as a refreshable list or grid, acting as the FeedView of a
 * FeedListPresenter. The presenter supplies the adapter, the section Uri and a details animator,
 * and is told whether the page is visible or paused. Pull-to-refresh asks the presenter to reload.
 * The presenter calls back to show loading, errors or the empty view, or to scroll to the top.
 * openFeedItem prepares the animated transition from a tapped row, and showSection swaps in a
 * FeedSectionFragment on the back stack.
 */
package psv.apps.belarusnews.view.fragment.feedlist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.ContentLoadingSwipeRefreshLayout;
import psv.apps.belarusnews.core.ui.widget.RevealLayout;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.view.fragment.feeditem.holder.TitleViewHolder;
import psv.apps.belarusnews.view.fragment.feedsection.FeedSectionFragment;

import unnamed.ActivityComponent;
import unnamed.NewsFeedsComponent;
import android.support.v4.content.ContextCompat;
import unnamed.EaseInInterpolator;
import unnamed.EaseOutInterpolator;
import unnamed.FeedListPresenter;
import unnamed.FeedScrollListener;
import unnamed.FeedView;
import unnamed.ImageLoader;
import unnamed.ItemComponent;
import unnamed.ItemComponentImpl;
import unnamed.LoadException;
import unnamed.MvpFragment;
import unnamed.PreDrawListener;
import unnamed.RefreshListener;
import unnamed.ScrollToTopRunnable;
import unnamed.SectionAnimatorListener;
import unnamed.UriSourceModule;
import android.support.v4.view.ViewCompat;

public class FeedListFragment extends MvpFragment<FeedView, FeedListPresenter, ItemComponent> implements FeedView, RefreshListener {

    /**
     * These four fields are set by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.item_container) public FrameLayout itemContainer;
    @Bind(R.id.swipe_layout) ContentLoadingSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.list_view) public RecyclerView recyclerView;
    @Bind(R.id.empty_view) View emptyView;

    private boolean isTwoPane;

    // Accessors for the listener classes created by this fragment
    public static void openSection(FeedListFragment fragment, int position, boolean animate) {
        fragment.showSection(position, animate);
    }

    /**
     * The URI is stored in the arguments so it survives recreation. createComponent reads it back
     * under the same key.
     */
    public static FeedListFragment newInstance(Uri uri) {
        FeedListFragment fragment = new FeedListFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("SECTION_URI", uri);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected ItemComponent createComponent(ActivityComponent parentComponent) {
        // The Uri is read from the arguments, so the fragment must come from newInstance; without
        // arguments getArguments() returns null and this line throws.
        return ItemComponentImpl.builder()
                .newsFeedsComponent(findParentComponent(NewsFeedsComponent.class))
                .feedListFragmentModule(new UriSourceModule(this, (Uri)getArguments().getParcelable("SECTION_URI")))
                .build();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the presenter exists or is bound, so it is forwarded only
        // then; onCreateView forwards the current hint again.
        if (getPresenter() != null && getPresenter().isBound()) {
            getPresenter().setSelected(isVisibleToUser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_feed_list, container, false);

        ButterKnife.bind(this, view);

        boolean isGrid = getResources().getBoolean(R.bool.is_grid);

        isTwoPane = getResources().getBoolean(R.bool.is_two_pane);

        int actionBarHeight = Utils.getActionBarHeight(getContext());
        int statusBarHeight = Utils.getStatusBarHeight(getContext());

        RecyclerView.LayoutManager layoutManager;
        int listPadding;
        int progressSpinnerOffset;

        // In grid mode the padding clears the status and action bars plus 10dp. With a 50px status
        // bar and a 100px action bar, listPadding is dpToPx(10) + 150, and the spinner ends
        // dpToPx(16) below that.
        if (isGrid) {
            layoutManager = new GridLayoutManager(getContext(),
                    getResources().getInteger(R.integer.feed_list_columns));
            listPadding = Utils.dpToPx(10) + statusBarHeight + actionBarHeight;
            progressSpinnerOffset = Utils.dpToPx(16) + listPadding;
        } else {
            layoutManager = new LinearLayoutManager(getContext());
            listPadding = getResources().getDimensionPixelSize(R.dimen.feed_list_top_padding);
            progressSpinnerOffset = statusBarHeight + actionBarHeight;
            // In list mode the spinner starts at 0 and travels to just below the action bar;
            // statusBarHeight is used below only as that start offset.
            statusBarHeight = 0;
        }

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPadding(0, listPadding, 0, 0);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
        // The adapter comes from the presenter and is detached again in onDestroyView.
        recyclerView.setAdapter(getPresenter().getAdapter());

        swipeRefreshLayout.setProgressViewOffset(true, statusBarHeight, progressSpinnerOffset);
        swipeRefreshLayout.setColorSchemeResources(R.color.light_blue_color, R.color.primary, R.color.accent, R.color.teal_color);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Now that the list exists, the presenter gets the current visibility and is unpaused;
        // openFeedItem pauses it for its transition.
        getPresenter().setSelected(getUserVisibleHint());
        getPresenter().setPaused(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // These calls use fields that ButterKnife.unbind sets to null, so they must run before it.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);

        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.show();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.hide();
    }

    @Override
    public void showError(LoadException error) {
        Snackbar.make(recyclerView, error.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void openFeedItem(final int position, final View selectedView, final FeedEntity selectedItem) {

        final EaseInInterpolator easeInInterpolator = new EaseInInterpolator();
        final EaseOutInterpolator easeOutInterpolator = new EaseOutInterpolator();

        // Translate other elements to give place for selected view appear
        ArrayList<Animator> otherViewsAnimatorList = new ArrayList<>();
        ObjectAnimator animator;

        // Rows before the selected one in child order move up by this distance; once the sign
        // flips at the selected row, the rows after it move down. A 1000px list and a 200px row
        // give -1200, then +1200, which is enough to push any row out of the list.
        float translateDistance = - recyclerView.getHeight() - selectedView.getHeight();

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            if (selectedView != child) {
                animator = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, translateDistance);
                otherViewsAnimatorList.add(animator);
            } else {
                translateDistance = - translateDistance;
            }
        }

        final AnimatorSet otherViewsAnimatorSet = new AnimatorSet();
        otherViewsAnimatorSet.playTogether(otherViewsAnimatorList);
        otherViewsAnimatorSet.setInterpolator(easeOutInterpolator);

        getPresenter().setPaused(true);

        // The tapped row must be a RevealLayout, or this cast throws ClassCastException.
        final RevealLayout revealedView = (RevealLayout) selectedView;

        final int revealViewWidth = revealedView.getWidth();
        final int revealViewHeight = revealedView.getHeight();

        final int selectedViewLeft = revealedView.getLeft();
        final int selectedViewTop = revealedView.getTop();

        // Translate selected view to proper position

        float selectedViewStartX;

        // A new RevealLayout holding a fresh title row becomes the overlay copy of the tapped
        // row's title.
        final RevealLayout newDetailsLayout = new RevealLayout(getContext());
        final View newTitleView = LayoutInflater.from(getContext()).inflate(R.layout.news_item_title_row, newDetailsLayout, false);

        newDetailsLayout.addView(newTitleView);

        // The overlay is centred on the list in one pane, or on 65% of the container width in two
        // panes. A 1080px list and a 400px row give 540 - 200 = 340. That sum is integer
        // arithmetic, so a width of 1081 still halves to 540.
        if (!isTwoPane) {
            selectedViewStartX = recyclerView.getWidth()/ 2 - revealViewWidth /2 ;
        } else {
            selectedViewStartX = itemContainer.getWidth() * 0.65f - revealViewWidth /2;
        }

        ColorDrawable newDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.primary));
        newDetailsLayout.setForeground(newDrawable);

        // A null listener makes the holder hide its favourite button and register no clicks, so
        // the overlay is display only.
        final TitleViewHolder newDetailsViewHolder = new TitleViewHolder(newDetailsLayout, null);

        newDetailsViewHolder.category.setText(selectedItem.category);
        newDetailsViewHolder.date.setText(selectedItem.formattedDate);
        newDetailsViewHolder.content.setText(selectedItem.title);
        if (getPresenter().getAdapter().shouldShowThumbnails()) {
            ImageLoader
                    .with(getActivity())
                    .load(selectedItem.thumbnail)
                    .asBitmap()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(newDetailsViewHolder.image);
        }

        final float newDetailsViewStartX = selectedViewStartX;
        final int newDetailsViewStartY = selectedViewTop;

        // Initial reveal settings
        final int revealStartX;
        final int revealStartY;
        final float revealStartRadius = Utils.dpToPx(24);

        // The overlay is full width in one pane. In two panes it takes 70% of the list width and
        // aligns to the end side, so a 1000px list gives a 700px overlay.
        FrameLayout.LayoutParams newDetailsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTwoPane) {
            newDetailsLayoutParams.width = (int) (recyclerView.getWidth() * 0.7f);
            newDetailsLayoutParams.gravity = Gravity.END;
        }

        // The reveal is centred on the row: a 400x200 row gives (200, 100), and the reveal starts
        // from a 24dp radius.
        revealStartX = (int) (revealViewWidth * 0.5);
        revealStartY = (int) (revealViewHeight * 0.5);

        // The overlay is added now, and the PreDrawListener registered below runs once the overlay
        // has been measured, before it is first drawn.
        itemContainer.addView(newDetailsLayout, newDetailsLayoutParams);

        // The tapped row gets its own primary foreground. selectedDrawableAnimator takes that
        // drawable's alpha from 0 to 255, tinting the row fully.
        ColorDrawable revealedDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.primary));
        revealedView.setForeground(revealedDrawable);

        ViewCompat.setAlpha(revealedView, 1);

        Animator revealAnimator = revealedView.createRevealAnimator(revealStartX, revealStartY, revealStartRadius, true);

        revealAnimator.setInterpolator(easeInInterpolator);
        Animator detailsAnimator = getPresenter().getAnimator();

        detailsAnimator.setInterpolator(easeInInterpolator);

        final ObjectAnimator selectedDrawableAnimator = ObjectAnimator.ofInt(revealedDrawable, "alpha", 0, 255);
        selectedDrawableAnimator.setInterpolator(easeInInterpolator);

        revealAnimator.addListener(new SectionAnimatorListener(this, revealedView, newDetailsLayout));

        // openFeedItem starts none of the animators itself. Every animator, drawable, interpolator
        // and position goes to PreDrawListener.
        newDetailsLayout.getViewTreeObserver()
                .addOnPreDrawListener(
                        new PreDrawListener(this, newDetailsLayout, revealStartRadius, easeInInterpolator, newDrawable, revealedView, newDetailsViewStartX, selectedViewLeft, revealViewHeight, newDetailsViewStartY, easeOutInterpolator, revealAnimator, detailsAnimator, otherViewsAnimatorSet, selectedDrawableAnimator, position));
    }

    @Override
    public void scrollToTop() {
        // Posting queues the scroll behind work already waiting on the list's message queue
        // instead of scrolling at once.
        recyclerView.post(new ScrollToTopRunnable(this));
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSection(int selectedView, boolean animate) {
        // A fragment that is no longer added has no activity to reach, so the request is ignored.
        if (isAdded()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (animate) {
                // The arguments are enter, exit, pop-enter and pop-exit. The new section enters
                // with no animation (0), and the other three use the given resources.
                transaction.setCustomAnimations(0, R.anim.empty_100, R.anim.nav_bottom_enter_with_delay, R.anim.empty_400);
            }
            // The section fragment gets the presenter's Uri and the tapped position; the back
            // stack entry lets the back key return to this list.
            transaction.replace(R.id.content, FeedSectionFragment.newInstance(getPresenter().getUri(), selectedView));
            transaction.addToBackStack(null);
            // Unlike commit(), this does not throw after the activity has saved its state, but
            // then the change may be lost when the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().reload();
    }

    public int getScrollOffset() {
        // Returns 0 while the view is not bound, for example before onCreateView or after
        // onDestroyView.
        return recyclerView != null ? recyclerView.computeVerticalScrollOffset() : 0;
    }
}
