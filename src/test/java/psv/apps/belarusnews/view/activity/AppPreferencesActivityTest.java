/*
 * Runs the main screen and the settings screen it launches side by side under Robolectric.
 * openSettings taps the drawer's settings row and builds the settings activity from the recorded
 * intent while main sits stopped; backToMain finishes settings and restarts main. Settings rows
 * are found by item id through MenuAdapter, and section lists are DragSortListViews driven by
 * synthetic touch events. Results are read from the default SharedPreferences and from the main
 * screen's tab titles. A section's entry is keyed by its original index and stored as
 * "position:shown", for example "onlinerSection:0" = "2:1" after a drag.
 */
package psv.apps.belarusnews.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import com.bumptech.glide.Glide;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.Screens;
import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;
import psv.apps.belarusnews.view.fragment.MainFragment;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

import unnamed.BaseFeedPagerAdapter;
import unnamed.ChoiceDialogFragment;
import unnamed.MenuAdapter;
import unnamed.OnlinerSections;
import unnamed.TutbySections;

/**
 * Settings from the launcher: the drawer's settings row opens them over the main screen; changes
 * of a source's sections reach the main screen, which shows the changed tabs once back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppPreferencesActivityTest {
    /**
     * Null until openSettings builds it; main stays alive, stopped, while settings is on top.
     */
    private ActivityController<MainActivity> main;
    /**
     * Reset to null by backToMain once it is destroyed, so finish does not destroy it twice.
     */
    private ActivityController<AppPreferencesActivity> settings;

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
        // Settings is destroyed before main because it was started over main.
        if (settings != null) settings.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        Glide.tearDown();
        // The section lists are kept for the process; the next test starts from the stored values.
        ReflectionHelpers.setStaticField(TutbySections.class, "sections", null);
        ReflectionHelpers.setStaticField(OnlinerSections.class, "sections", null);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the main screen, taps the drawer's settings row and shows the screen it starts, while
     * the main screen is stopped underneath.
     */
    private AppPreferencesActivity openSettings() {
        // The wait for the first page to list rows lets the main screen settle before the drawer
        // opens. The row with id -7 is the one the next assertion shows to start
        // AppPreferencesActivity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.show(main.get());
        Screens.waitFor(() -> shownList() != null && shownList().getChildCount() > 0);
        DrawerLayout drawer = ((MainFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.content)).drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        Screens.frames(2);
        tapRow((ListView) main.get().findViewById(R.id.drawer_list), -7);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AppPreferencesActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the covering is mimicked: main is paused
        // and stopped, and the settings activity is built from that same intent.
        main.pause().stop();
        settings = Robolectric.buildActivity(AppPreferencesActivity.class, started).setup();
        Screens.show(settings.get());
        Screens.frames(2);
        return settings.get();
    }

    private ViewPager pager() {
        return (ViewPager) main.get().findViewById(R.id.pager);
    }

    private RecyclerView shownList() {
        FeedListFragment page = ((BaseFeedPagerAdapter) pager().getAdapter()).getFragment(0);
        // Null until page 0's fragment and its view exist, so the wait in openSettings can poll it
        // safely.
        return page != null && page.getView() != null ? (RecyclerView) page.getView().findViewById(R.id.list_view) : null;
    }

    /**
     * Taps the menu row with this id (drawer or settings).
     */
    private static View tapRow(ListView list, int id) {
        View row = row(list, id);
        // The click passes the caller's id, so handlers that switch on the item id see the real
        // one.
        list.performItemClick(row, list.getPositionForView(row), id);
        Screens.frames(10);
        // The row is looked up again after the frames because the list may have rebound its
        // children, and the old view could show stale state such as a checkbox.
        return row(list, id);
    }

    /**
     * The shown menu row with this id, scrolled into view.
     */
    private static View row(ListView list, int id) {
        MenuAdapter adapter = (MenuAdapter) list.getAdapter();
        int position = 0;
        while (adapter.getItemId(position) != id || !adapter.isEnabled(position)) position++;
        // setSelection scrolls the row into view, so getChildAt below finds it among the visible
        // children.
        list.setSelection(position);
        Screens.frames(2);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private ListView settingsList() {
        return (ListView) settings.get().findViewById(android.R.id.list);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        // Collects every TextView under the tab strip in view order, so the list order is the tab
        // order.
        for (TextView tab : Screens.all(main.get().findViewById(R.id.tabs), TextView.class, v -> true)) {
            titles.add(tab.getText().toString());
        }
        return titles;
    }

    /**
     * Back from the sections list to the settings, then back to the main screen.
     */
    private void backToMain() {
        // The first back leaves the sections list, after which the settings list must hold a
        // MenuAdapter again; the second back finishes the settings activity.
        settings.get().onBackPressed();
        Screens.frames(30);
        assertTrue(settingsList().getAdapter() instanceof MenuAdapter);
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        settings = null;
        // Restart, start and resume replay the return to main, where it picks up the changed
        // sections before the tabs are read.
        main.restart().start().resume();
        Screens.show(main.get());
        Screens.frames(10);
    }

    private DragSortListView sectionsList(int rowId) {
        tapRow(settingsList(), rowId);
        Screens.frames(30);
        // The same android.R.id.list view now holds the sections list as a DragSortListView.
        return (DragSortListView) settings.get().findViewById(android.R.id.list);
    }

    private static List<String> rows(DragSortListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean checked = ((CheckBox) row.findViewById(R.id.visibility)).isChecked();
            // Each attached row becomes its name plus "+" if checked or "-" if not; rows scrolled
            // off screen are not included.
            rows.add(((TextView) row.findViewById(R.id.sectionName)).getText() + (checked ? "+" : "-"));
        }
        return rows;
    }

    /**
     * A finger's touch on the list, dy pixels below the middle of the target view.
     */
    private static void touch(DragSortListView list, int action, View target, int dy) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are taken relative to the list, because dispatchTouchEvent expects the
        // list's own space. For example, a 300x60 target at window (0,400) in a list at (0,100)
        // with dy 15 gives x 150 and y 345.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f + dy;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // No frame follows ACTION_UP, so the caller can attach listeners before the drop
        // animation's frames run.
        if (action != MotionEvent.ACTION_UP) Screens.frames(1);
    }

    /**
     * A finger's tap on the row's name.
     */
    private static void tap(DragSortListView list, int row) {
        // A down and an up on the name, with no move between them, count as a tap on the row
        // rather than on its checkbox or handle.
        View name = list.getChildAt(row).findViewById(R.id.sectionName);
        touch(list, MotionEvent.ACTION_DOWN, name, 0);
        touch(list, MotionEvent.ACTION_UP, name, 0);
        Screens.frames(10);
    }

    @Test
    public void choosingADefaultSourceIsSavedAndShownInItsRow() {
        openSettings();
        // The row with id 0 holds the default source; its summary shows the current choice.
        View row = tapRow(settingsList(), 0);
        assertEquals("Tut.by", ((TextView) row.findViewById(R.id.summaryLabel)).getText().toString());
        ChoiceDialogFragment choice = (ChoiceDialogFragment) settings.get().getSupportFragmentManager().findFragmentByTag("defaultSource");
        AlertDialog dialog = (AlertDialog) choice.getDialog();
        ListView choices = dialog.getListView();
        // The dialog starts with choice 1 checked, matching the default source before any change.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Screens.frames(10);
        assertFalse(dialog.isShowing());
        // The fallback 1 passed to getInt differs from the expected 0, so the check proves the
        // value was written.
        assertEquals(0, prefs().getInt("defaultSource", 1));
        assertEquals("Onliner", ((TextView) row(settingsList(), 0).findViewById(R.id.summaryLabel)).getText().toString());
    }

    @Test
    public void fastScrollIsSavedAndTheStoreRowOpensTheStorePage() {
        openSettings();
        // The row with id 5 toggles fast scrolling. Each read uses a fallback opposite to the
        // expected value, so both the false and the later true are proven stored.
        View row = tapRow(settingsList(), 5);
        assertFalse(((CheckBox) row.findViewById(R.id.preferenceCheck)).isChecked());
        assertFalse(prefs().getBoolean("fastScrollEnabled", true));
        tapRow(settingsList(), 5);
        assertTrue(prefs().getBoolean("fastScrollEnabled", false));

        // The row with id 4 must start an ACTION_VIEW intent for the store page.
        tapRow(settingsList(), 4);
        Intent store = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=psv.apps.belarusnews", store.getDataString());
    }

    @Test
    public void toggledSectionsAreSavedAndTheShownSourceLosesTheirTabs() {
        openSettings();
        // The pager's adapter is kept so the test can check it is the same instance after editing
        // the source that is not shown.
        Object shownTabs = pager().getAdapter();
        // A change of the other source leaves the shown one as it is.
        DragSortListView list = sectionsList(3);
        tap(list, 1);
        assertEquals("[Technology+, People-, Auto+, Realty+, Money+]", rows(list).toString());
        // People, at original index 1, is stored at position 1 and hidden ("1:0").
        assertEquals("1:0", prefs().getString("onlinerSection:1", null));
        assertSame(shownTabs, pager().getAdapter());

        // Back returns from the first sections list to the settings list before the row with id 2
        // is opened.
        settings.get().onBackPressed();
        Screens.frames(30);
        list = sectionsList(2);
        assertEquals("[Society+, Economics+, World+, Sport+, Culture+]", rows(list).toString());
        tap(list, 3);
        assertEquals("[Society+, Economics+, World+, Sport-, Culture+]", rows(list).toString());
        // Sport, at original index 3, is stored as hidden at position 3, and Culture is stored as
        // shown at position 4.
        assertEquals("3:0", prefs().getString("tutbySection:3", null));
        assertEquals("4:1", prefs().getString("tutbySection:4", null));

        backToMain();
        // Back on the main screen, the hidden Sport tab is gone and the other tabs keep their
        // order.
        assertEquals(asList("SOCIETY", "ECONOMICS", "WORLD", "CULTURE"), tabTitles());
    }

    @Test
    public void draggingASectionByItsHandleReordersTheTabs() {
        // Default source 0 makes the main screen show the tabs of the list edited below.
        prefs().edit().putInt("defaultSource", 0).commit();
        openSettings();
        DragSortListView list = sectionsList(3);
        assertEquals("[Technology+, People+, Auto+, Realty+, Money+]", rows(list).toString());

        // Technology's handle goes down; the finger moves until the float view is over the room
        // opened after Auto (the source slot stays open until the drop) and lifts.
        View handle = list.getChildAt(0).findViewById(R.id.dragicon);
        // The first row's height is taken as every row's height; the move steps and the final
        // check depend on that.
        int rowHeight = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, handle, 0);
        // The finger moves in quarter-row steps. With rowHeight 100, dy goes 25, 50, and so on up
        // to 325, which is 13 moves ending 3.25 rows below the handle's middle.
        for (int dy = rowHeight / 4; dy <= rowHeight * 3 + rowHeight / 4; dy += rowHeight / 4) {
            touch(list, MotionEvent.ACTION_MOVE, handle, dy);
        }
        // The finger lifts at the offset of the last move, so the drop lands where the float view
        // was.
        touch(list, MotionEvent.ACTION_UP, handle, rowHeight * 3 + rowHeight / 4);
        // The move is saved only once the source slot has closed over several frames.
        assertEquals(null, prefs().getString("onlinerSection:0", null));
        List<Integer> slotHeights = new ArrayList<>();
        // The listener records row 0's height after each layout pass while the drop animates.
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> slotHeights.add(list.getChildAt(0).getHeight()));
        Screens.frames(60);
        // Row 0, the source slot, shrinks frame by frame to 1 px; then it holds People.
        int frames = slotHeights.size();
        // More than four samples show that the drop ran over several layouts; heights must never
        // grow, except for the last sample, where row 0 already holds People at full height.
        assertTrue(frames > 4);
        for (int i = 1; i < frames - 1; i++) assertTrue(slotHeights.get(i) <= slotHeights.get(i - 1));
        assertTrue(slotHeights.contains(1));

        assertEquals("[People+, Auto+, Technology+, Realty+, Money+]", rows(list).toString());
        // Keys are original indexes and values are new positions: Technology (0) moved to 2,
        // People (1) to 0 and Auto (2) to 1, all shown.
        assertEquals("2:1", prefs().getString("onlinerSection:0", null));
        assertEquals("0:1", prefs().getString("onlinerSection:1", null));
        assertEquals("1:1", prefs().getString("onlinerSection:2", null));
        // The drop has settled: no room or hidden row is left.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is back to full height with its name shown, so no room or hidden row is
            // left from the drag.
            assertEquals(rowHeight, list.getChildAt(i).getHeight());
            assertTrue(list.getChildAt(i).findViewById(R.id.sectionName).isShown());
        }

        backToMain();
        // The main screen's tabs follow the new order after the return.
        assertEquals(asList("PEOPLE", "AUTO", "TECHNOLOGY", "REALTY", "MONEY"), tabTitles());
    }
}
