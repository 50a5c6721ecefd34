/*
 * Coordinates the main news screen: the chosen news source, the drawer menu of sections and the
 * pager of section pages. Source, section id and section position are restored from saved state.
 * On a fresh start the source comes from the defaultSource preference. setNewsSource rebuilds the
 * drawer adapter (except in single-source mode) and the pager adapter, then moves to the stored
 * section. Child feed lists call back with their section id, scroll offsets and header images.
 * Drawer actions either choose a section or run commands such as account login, purchase,
 * favourites, theme switching and settings.
 */
package unnamed;

import android.accounts.AccountManager;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.view.activity.AppPreferencesActivity;
import psv.apps.belarusnews.view.activity.FavouritesActivity;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

public class NewsListPresenter extends BillingPresenter<NewsFeedsView> {

    private final SharedPreferences preferences;
    private final Tracker tracker;
    private final boolean singleSource;
    /**
     * Read from a resource. In grid mode, header movement and the header animation on page change
     * are skipped.
     */
    private final boolean isGrid;
    private int newsSource;
    private int sectionId;
    private int sectionPosition;
    /**
     * Starts at -1, so the first refreshTitle with any non-negative position can send a screen
     * view.
     */
    private int lastTitlePosition = -1;
    /**
     * Package-visible so LoginSuccessRunnable can redraw it. It stays null in single-source mode
     * because only updateSectionAdapter assigns it.
     */
    DrawerMenuAdapter sectionAdapter;
    private BaseFeedPagerAdapter pagerAdapter;

    @SuppressLint("PrivateResource")
    public NewsListPresenter(AppCompatActivity activity, Tracker tracker, boolean singleSource) {
        super(activity);
        this.tracker = tracker;
        this.singleSource = singleSource;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        isGrid = activity.getResources().getBoolean(R.bool.is_grid);
    }

    @Override
    protected void onSaveState(Bundle state) {
        state.putInt("NEWS_SOURCE", newsSource);
        state.putInt("NEWS_SECTION_ID", sectionId);
        state.putInt("NEWS_SECTION_POSITION", sectionPosition);
        super.onSaveState(state);
    }

    @Override
    public void onCreate(Bundle state) {
        if (state != null) {
            newsSource = state.getInt("NEWS_SOURCE");
            sectionId = state.getInt("NEWS_SECTION_ID");
            sectionPosition = state.getInt("NEWS_SECTION_POSITION");
        } else {
            // A fresh start defaults the source to 1 when the preference is unset. Section id and
            // position stay 0.
            newsSource = preferences.getInt("defaultSource", 1);
        }
    }

    @Override
    protected void onSubscriptionChanged() {
        // The drawer is rebuilt because DrawerMenuFactory builds it with the current subscription
        // state.
        updateSectionAdapter();
    }

    public int getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(int source, boolean forceLoad) {
        // On a source change or a forced reload, the section id is reset to the pager's maximum
        // count, or to Integer.MAX_VALUE before any pager exists, and the position to 0. An
        // unchanged source keeps the current section.
        if (newsSource != source || forceLoad) {
            sectionId = pagerAdapter != null ? pagerAdapter.getMaxCount() : Integer.MAX_VALUE;
            sectionPosition = 0;
        }
        newsSource = source;
        updateSectionAdapter();
        updatePagerAdapter();
        // Integer.MAX_VALUE means there was no earlier pager, so no page is selected. Otherwise
        // the page index is the section's menu position minus the provider start. For example,
        // menu position 7 with start 3 gives page 4.
        if (sectionId != Integer.MAX_VALUE && sectionAdapter != null) {
            int position = sectionAdapter.findPositionById(sectionId) - sectionAdapter.getProviderStart();
            getView().setCurrentPage(position, false);
        }
    }

    public void onMenuAction(final int action, int idx) {
        // Non-negative actions select a section, negative ones are drawer commands
        if (action >= 0) {
            // Choosing a section only records its id and notifies the view.
            sectionId = sectionAdapter.getMenuItem(idx).getSectionId();
            getView().onSectionChosen();
        } else {
            // For commands, the drawer check is set back to the current section's entry.
            getView().checkMenuItem(sectionAdapter.findPositionById(sectionId));
            switch (action) {
                case -1:
                    MenuListItem item = sectionAdapter.getMenuItem(idx);
                    if (item instanceof AccountMenuItem) {
                        AccountMenuItem accountItem = (AccountMenuItem) item;
                        // A token request starts only when no account is found for this menu item.
                        // AuthTokenCallback handles the result.
                        if (accountItem.findAccount() == null) {
                            AccountManager.get(getActivity()).getAuthTokenByFeatures(accountItem
                                    .getAccountType(), accountItem.getLabel(), null, getActivity(),
                                    null, null, new AuthTokenCallback(this), null);
                        }
                    }
                    break;
                case -5:
                    launchPurchaseFlow();
                    break;
                case -9: {
                    Intent favouritesIntent = new Intent(getActivity(), FavouritesActivity.class);
                    // The current source goes to the favourites screen as the SOURCE extra.
                    favouritesIntent.putExtra("SOURCE", newsSource);
                    getActivity().startActivity(favouritesIntent);
                    break;
                }
                case -8: {
                    // Switches between the dark and light theme, then recreates the activity.
                    ThemeUtils.applyTheme(getActivity(), !ThemeUtils.isDarkTheme(getActivity()));
                    getActivity().recreate();
                    break;
                }
                case -7: {
                    getActivity().startActivity(new Intent(getActivity(), AppPreferencesActivity.class));
                    getActivity().overridePendingTransition(R.anim.nav_top_enter_bottom, R.anim.nav_bottom_exit);
                    break;
                }
            }
        }
    }

    public void setSectionId(int id) {
        sectionId = id;
        if (sectionAdapter != null) {
            getView().checkMenuItem(sectionAdapter.findPositionById(sectionId));
            int position = sectionAdapter.findPositionById(sectionId) - sectionAdapter.getProviderStart();
            // onPageChanged runs only when the section's page differs from the stored position.
            // That call also moves the header.
            if (position != sectionPosition) {
                onPageChanged(position);
            }
            refreshTitle();
        }
    }

    private void updateSectionAdapter() {
        if (!singleSource) {
            sectionAdapter = DrawerMenuFactory.create(getActivity(), newsSource, isSubscribed());
            getView().setDrawerAdapter(sectionAdapter);
        }
    }

    private void updatePagerAdapter() {
        if (singleSource) {
            pagerAdapter = new FavouritesPagerAdapter(getView().getChildFragmentManager(), newsSource);
        } else {
            pagerAdapter = new SourcePagerAdapter(getActivity(),
                    getView().getChildFragmentManager(), newsSource);
        }
        getView().setPagerAdapter(pagerAdapter);
    }

    public void scrollToSection(int menuPosition) {
        // -1 is treated as no menu position.
        if (menuPosition != -1 && sectionAdapter != null) {
            int sectionStart = menuPosition - sectionAdapter.getProviderStart();
            getView().setCurrentPage(sectionStart, false);
        }
    }

    public void onListScrolled(int scrollOffset) {
        if (!isGrid) {
            getView().moveHeader(scrollOffset);
        }
    }

    public void onPageChanged(int position) {
        sectionPosition = position;
        // The header animates to the new page's own scroll offset. This is skipped in grid mode,
        // before a pager exists, or when the fragment is missing.
        if (!isGrid && pagerAdapter != null) {
            FeedListFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                getView().animateHeaderTo(fragment.getScrollOffset());
            }
        }
    }

    public void setHeaderImages(String... imageUrls) {
        getView().setHeaderImages(imageUrls);
    }

    private void refreshTitle() {
        // A screen view is sent once per change of section position, and only for a non-empty
        // title from Utils.gfus. An empty title leaves lastTitlePosition unchanged, so a later
        // call tries again.
        if (lastTitlePosition != sectionPosition) {
            String title = Utils.gfus(BNApp.instance, newsSource, sectionId);
            if (!TextUtils.isEmpty(title)) {
                lastTitlePosition = sectionPosition;
                trackScreen(title);
            }
        }
    }

    public void trackScreen(String title) {
        tracker.setScreenName(title);
        tracker.send(new ScreenViewBuilder().build());
    }

    public Animator getHeaderAnimator() {
        return getView().createRevealAnimator();
    }

    public DrawerMenuAdapter getSectionAdapter() {
        return sectionAdapter;
    }

    public void reloadSource() {
        // Forces the section reset in setNewsSource even though the source is unchanged.
        setNewsSource(newsSource, true);
    }
}
