/*
 * Drives the main screen under Robolectric, with HostAccountManager in place of the platform
 * account manager, and follows the drawer's account row through a sign-in. The test waits for the
 * first feed page to list rows and opens the drawer. It then checks that the row's label reads
 * "not entered" and that no add-account request is pending. Clicking the row records a pending
 * request of type "by.tut". AccountHost then completes that request, and the test expects a
 * success toast and the account name as the new label. The news server starts once per class, and
 * each test releases the activity and Glide afterwards.
 */
package psv.apps.belarusnews.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.Screens;
import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.accounts.AccountHost;
import psv.apps.belarusnews.core.accounts.HostAccountManager;
import psv.apps.belarusnews.core.accounts.tutby.TutbyAccountService;
import psv.apps.belarusnews.view.fragment.MainFragment;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

import unnamed.AccountMenuItem;
import unnamed.BaseFeedPagerAdapter;
import unnamed.MenuAdapter;

/**
 * The drawer's account row of the shown source (Tut.by): with no account a tap asks for one,
 * which starts the authenticator's sign-in; once signed in the row shows the account's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = HostAccountManager.class)
public class AccountRowTest {
    /**
     * Set only when the test builds the activity, so finish skips the lifecycle teardown if setup
     * failed earlier.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    @After
    public void finish() {
        // Pause, stop and destroy follow the order of a real exit; Glide.tearDown resets Glide's
        // shared instance so the next test starts with a fresh one.
        if (controller != null) controller.pause().stop().destroy();
        Glide.tearDown();
    }

    /**
     * The account row's position (the header shares its id -1).
     */
    private static int accountRow(ListView menu) {
        // Scans from position 0 until the first AccountMenuItem; the loop has no upper bound and
        // relies on the menu holding one.
        MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
        int position = 0;
        while (!(adapter.getMenuItem(position) instanceof AccountMenuItem)) position++;
        return position;
    }

    private static TextView accountRowTitle(ListView menu) {
        int position = accountRow(menu);
        // ListView children cover only the rows on screen, so the child index is the position
        // minus the first visible position; for example, position 5 with row 2 first visible is
        // child 3.
        return (TextView) menu.getChildAt(position - menu.getFirstVisiblePosition()).findViewById(R.id.preferenceLabel);
    }

    @Test
    public void accountRowSignsInAndThenShowsTheAccountName() throws Exception {
        TestHost.bindDataService();
        Screens.stepFrames();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screens.show(activity);
        // the first section has loaded
        Screens.waitFor(() -> {
            FeedListFragment page = ((BaseFeedPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getFragment(0);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.list_view)).getChildCount() > 0;
        });
        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).drawerLayout
                .openDrawer(GravityCompat.START, false);
        // Two frames let the opened drawer lay out its list rows before their children are read.
        Screens.frames(2);
        ListView menu = (ListView) activity.findViewById(R.id.drawer_list);
        assertEquals(activity.getString(R.string.account_not_entred), accountRowTitle(menu).getText().toString());
        assertNull(AccountHost.pendingAddAccountType());

        int position = accountRow(menu);
        // The id -1 passed here is the account row's id, which the header shares, so the row was
        // found by its item type rather than by id.
        menu.performItemClick(menu.getChildAt(position - menu.getFirstVisiblePosition()), position, -1);
        Screens.frames(2);
        assertEquals("by.tut", AccountHost.pendingAddAccountType());

        // The sign-in finishes asynchronously, so the test waits for the toast before reading the
        // row's new label.
        AccountHost.signInForPendingRequest(TutbyAccountService.class, "alesia", "tutby-2026");
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("alesia", accountRowTitle(menu).getText().toString());
    }
}
