/*
 * Launches MainActivity under Robolectric against TestHost's news server and checks the main
 * screen. The tests cover tab titles, feed rows and thumbnails, the refresh indicator's delayed
 * show and hide, and the drawer's section, dark-theme and remove-ads rows. They also cover back
 * handling, failing and empty feeds, and the header slideshow. Preferences written before launch
 * choose the default source and image mode. The helpers resolve the pager's current fragment on
 * every call, because pages are created lazily and change with the tab. The server starts once per
 * class, and the data service is bound and frames set up before each test.
 */
package psv.apps.belarusnews.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetwork;

import com.bumptech.glide.Glide;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.R;
import psv.apps.belarusnews.Screens;
import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.ui.widget.ContentLoadingSwipeRefreshLayout;
import psv.apps.belarusnews.core.ui.widget.KenBurnsView;
import psv.apps.belarusnews.view.fragment.MainFragment;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

import unnamed.BaseFeedPagerAdapter;
import unnamed.BillingHelper;
import unnamed.FeedAdapter;
import unnamed.MenuAdapter;
import unnamed.NewsListPresenter;
import unnamed.ThemeUtils;

/**
 * The main screen from the launcher, with the stand-in news server: Tut.by (the default source)
 * has items in sections 0-2 and no feed for 3-4; Onliner's section 2 is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    @Before
    public void bindService() {
        TestHost.bindDataService();
        Screens.stepFrames();
    }

    @After
    public void finish() {
        // Release runs only when a test launched, and Glide is torn down either way so no image
        // requests outlive the test.
        if (controller != null) controller.pause().stop().destroy();
        Glide.tearDown();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.show(activity);
        // && binds tighter than ||, so the wait ends when the current page lists a row or shows
        // its empty view, whichever comes first.
        Screens.waitFor(() -> shownList() != null && shownList().getChildCount() > 0 || emptyViewShown());
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    /**
     * The feed page the pager shows, or null before it exists.
     */
    private View shownPage() {
        // Uses the current item rather than page 0, so the helpers follow a tab change; null while
        // the fragment or its view does not exist yet.
        FeedListFragment page = ((BaseFeedPagerAdapter) pager().getAdapter()).getFragment(pager().getCurrentItem());
        return page != null ? page.getView() : null;
    }

    private RecyclerView shownList() {
        return shownPage() != null ? (RecyclerView) shownPage().findViewById(R.id.list_view) : null;
    }

    private boolean emptyViewShown() {
        return shownPage() != null && shownPage().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
    }

    private TextView snackbar() {
        // Only a snackbar text still on screen counts, so a dismissed snackbar left in the view
        // tree does not match.
        return Screens.first(screen(), TextView.class, v -> v.getId() == android.support.design.R.id.snackbar_text && Screens.onScreen(v));
    }

    private List<String> shownItems() {
        RecyclerView list = shownList();
        // Returns an empty list rather than null before the page exists, so waits can call it
        // early.
        return list == null ? new ArrayList<>() : Screens.texts(list);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (TextView tab : Screens.all(activity.findViewById(R.id.tabs), TextView.class, v -> true)) {
            titles.add(tab.getText().toString());
        }
        return titles;
    }

    private DrawerLayout drawer() {
        return ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).drawerLayout;
    }

    private NewsListPresenter presenter() {
        return (NewsListPresenter) ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).getPresenter();
    }

    /**
     * Opens the drawer and taps the row with this title.
     */
    private void tapMenu(String title) {
        drawer().openDrawer(GravityCompat.START, false);
        Screens.frames(2);
        ListView menu = (ListView) activity.findViewById(R.id.drawer_list);
        MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
        int position = 0;
        while (!title.equals(adapter.getMenuItem(position).getTitle())) position++;
        menu.setSelection(position);
        Screens.frames(2);
        // The adapter's own item id is passed, so handlers that switch on the id see the real one.
        menu.performItemClick(menu.getChildAt(position - menu.getFirstVisiblePosition()), position, adapter.getItemId(position));
        Screens.frames(2);
    }

    private void tapTab(String title) {
        Screens.first(activity.findViewById(R.id.tabs), TextView.class, v -> v.getText().toString().equals(title)).performClick();
    }

    @Test
    public void startShowsTheDefaultSourcesTabsAndItsFirstSectionsItems() {
        launch();
        assertEquals(asList("SOCIETY", "ECONOMICS", "WORLD", "SPORT", "CULTURE"), tabTitles());
        assertEquals(0, pager().getCurrentItem());
        // The first row's three texts are the section, the title and the date.
        assertEquals(asList("Общество", "В Минске открылась новогодняя ярмарка", "Dec 15, 2026"), shownItems());
        // downloadImagesType 0 (always): the row shows its thumbnail
        Screens.waitFor(() -> Screens.first(shownList(), ImageView.class, v -> v.isShown() && v.getDrawable() != null) != null);
    }

    @Test
    public void wifiOnlyImagesWithoutWifiShowNoThumbnailsWhileANetworkDropsOut() {
        // Image mode 1 is stored before launch so the screen starts in it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("downloadImagesType", 1).commit();
        // Wi-Fi is off; a network listed as it disconnects has no info any more
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The extra network is known to the ConnectivityManager but has null NetworkInfo, like one
        // dropping out, so the code that checks for Wi-Fi must cope with missing info.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), null);
        launch();
        assertEquals(asList("Общество", "В Минске открылась новогодняя ярмарка", "Dec 15, 2026"), shownItems());
        // The rows still load; only the adapter's thumbnail flag is off.
        assertFalse(((FeedAdapter) shownList().getAdapter()).shouldShowThumbnails());
    }

    @Test
    public void refreshIndicatorShowsAfterAnEarlyHideAndHidesAfterACancelledHide() {
        launch();
        ContentLoadingSwipeRefreshLayout refresh = (ContentLoadingSwipeRefreshLayout) shownPage().findViewById(R.id.swipe_layout);
        // a load ends before the indicator's delay, then the next load starts
        refresh.show();
        refresh.hide();
        refresh.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(refresh.isRefreshing());
        // a quick end posts a delayed hide, a new load cancels it, and that load ends quickly too
        refresh.hide();
        refresh.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        refresh.hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void drawerSectionRowShowsItsPageAndEachShownSectionIsTracked() {
        launch();
        tapMenu("World");
        // Picking "World" in the drawer must move the pager to item 2 and show that section's
        // rows.
        Screens.waitFor(() -> pager().getCurrentItem() == 2 && shownItems().contains("В Большом театре покажут «Щелкунчика»"));
        // The drawer's checked row must be the row of section id 2, as the presenter's section
        // adapter places it.
        assertEquals(presenter().getSectionAdapter().findPositionById(2),
                ((ListView) activity.findViewById(R.id.drawer_list)).getCheckedItemPosition());
        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : BNApp.fromContext(activity).getComponent().getTracker().getHits()) {
            screens.add(hit.get("screenName"));
        }
        // Exactly two screen hits are recorded, for the first shown section and then the picked
        // one, so pages loaded alongside are not tracked.
        assertEquals(asList("http://localhost/feeds/1/0.xml", "http://localhost/feeds/1/2.xml"), screens);
    }

    @Test
    public void darkThemeRowRecreatesTheScreenWithTheOtherTheme() {
        // Without thumbnails the header has no slideshow, so frames may run on their own, as
        // recreating needs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("downloadImagesType", 2).commit();
        // With image mode 2 the header has no slideshow to hold frames back, so the choreographer
        // is unpaused for the recreation to run by itself.
        ShadowChoreographer.setPaused(false);
        launch();
        assertFalse(ThemeUtils.isDarkTheme(activity));
        tapMenu("Dark theme");
        // Recreating replaces the activity inside the controller, so the field is refreshed before
        // the theme is checked.
        assertNotSame(activity, controller.get());
        activity = controller.get();
        assertTrue(ThemeUtils.isDarkTheme(activity));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("darkThemeEnabled", false));
    }

    @Test
    public void removeAdsRunsThePurchaseFlowAndTheUserStaysUnsubscribed() {
        launch();
        tapMenu("Remove ads");
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BillingHelper.ACTION_PURCHASE, purchase.intent.getAction());
        // The purchase must be started for a result with request code 11111, so the cancelled
        // answer below reaches the same handler.
        assertEquals(11111, purchase.requestCode);
        // the store answers: the user backed out
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        Screens.frames(2);
        assertFalse(presenter().isSubscribed());
        MenuAdapter menu = presenter().getSectionAdapter();
        // After the cancel, the menu still holds the row with id -5 past position 0 and the
        // presenter reports no subscription.
        assertTrue(menu.findPositionById(-5) > 0);
    }

    @Test
    public void backClosesTheDrawerFirst() {
        launch();
        drawer().openDrawer(GravityCompat.START, false);
        // The first back closes the open drawer without finishing; only the second back finishes
        // the activity.
        activity.onBackPressed();
        Screens.frames(30);
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabWhoseFeedFailsShowsTheErrorAndTheEmptyView() {
        launch();
        tapTab("SPORT");
        // SPORT is item 3; the wait needs the empty view and an error snackbar together.
        Screens.waitFor(() -> pager().getCurrentItem() == 3 && emptyViewShown() && snackbar() != null);
        // the message names the feed that failed (this one, or the next page's, loaded alongside)
        assertTrue(snackbar().getText().toString().matches("http://localhost/feeds/1/[34].xml"));
        assertTrue(shownItems().isEmpty());
    }

    @Test
    public void defaultSourceOnlinerShowsItsTabsAndAnEmptySectionShowsTheEmptyView() {
        // Default source 0 gives the other source's tabs; its AUTO section, item 2, has no items
        // and must show the empty view.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("defaultSource", 0).commit();
        launch();
        assertEquals(asList("TECHNOLOGY", "PEOPLE", "AUTO", "REALTY", "MONEY"), tabTitles());
        tapTab("AUTO");
        Screens.waitFor(() -> pager().getCurrentItem() == 2 && emptyViewShown());
        assertTrue(shownItems().isEmpty());
    }

    @Test
    public void headerSlideshowHoldsTheShownSectionsThumbnailsAndComesBackAfterItsViewIsReattached() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("defaultSource", 0).commit();
        launch();
        // Onliner's first section has two thumbnails; the slideshow shows the last one first
        KenBurnsView header = (KenBurnsView) activity.findViewById(R.id.header_images);
        // Waits until the slideshow holds two images with the second visible.
        Screens.waitFor(() -> header.getChildCount() == 2 && header.getChildAt(1).getVisibility() == View.VISIBLE);
        ViewGroup parent = (ViewGroup) header.getParent();
        int index = parent.indexOfChild(header);
        // The header is detached and reattached at its old index, and the activity is paused and
        // resumed, so the slideshow must rebuild itself after losing its window.
        parent.removeView(header);
        parent.addView(header, index);
        controller.pause().resume();
        Screens.waitFor(() -> header.getChildCount() == 2 && header.getChildAt(1).getVisibility() == View.VISIBLE);
        // the empty section has none
        tapTab("AUTO");
        Screens.waitFor(() -> pager().getCurrentItem() == 2 && emptyViewShown());
        // Switching to the empty section leaves the header with no images.
        assertEquals(0, header.getChildCount());
    }
}
