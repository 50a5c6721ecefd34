/*
 * Drives the sign-in paths through the account services' authenticators: a full add-account
 * sign-in for both types, a re-prompt when the stored password is refused, refused and empty
 * credentials, a second account of one type, a denied accounts permission, and renewal of an
 * expired token. The news server is started once for the class. After the steps, the tests check
 * what AccountManager holds, the token format, or the latest toast.
 */
package psv.apps.belarusnews.core.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.accounts.onliner.OnlinerAccountService;
import psv.apps.belarusnews.core.accounts.tutby.TutbyAccountService;

/**
 * Signing in as AccountManager starts it: the account service's authenticator hands out the
 * sign-in screen, the user types and submits, the login goes to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * This is the Robolectric application's AccountManager, fetched again before each test so that
     * it reflects that test's accounts.
     */
    private AccountManager accounts;

    /**
     * startNewsServer returns at once if something already listens on port 443, so classes run in
     * one JVM share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    @Before
    public void setUp() {
        accounts = AccountManager.get(RuntimeEnvironment.getApplication());
    }

    /**
     * A token is the expiry in milliseconds, the separator, then the rest. The expiry is the part
     * before the first separator, so a token starting with "1000" and the separator gives 1000.
     */
    private static long expiry(String token) {
        return Long.parseLong(token.split("=!@!=")[0]);
    }

    /**
     * The first type's token must be an expiry plus 32 hex digits. The second type's token must
     * carry a JSON array of cookies after the separator.
     */
    @Test
    public void rightPasswordAddsAccountWithTokenOfItsSource() throws Exception {
        Bundle onliner = AccountHost.signIn(OnlinerAccountService.class, "by.onliner", "mikhas", "onliner-2026");
        Account account = accounts.getAccountsByType("by.onliner")[0];
        assertEquals("mikhas", account.name);
        assertEquals("onliner-2026", accounts.getPassword(account));
        String token = accounts.peekAuthToken(account, "Full access");
        assertEquals(token, onliner.getString(AccountManager.KEY_AUTHTOKEN));
        assertTrue(token.matches("\\d+=!@!=[0-9a-f]{32}"));
        // 29L * 24 * 3600 * 1000 is 2,505,600,000 ms. The leading long keeps the product from
        // overflowing int, whose maximum is 2,147,483,647.
        assertTrue(expiry(token) > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);

        AccountHost.signIn(TutbyAccountService.class, "by.tut", "alesia", "tutby-2026");
        Account tutby = accounts.getAccountsByType("by.tut")[0];
        assertEquals("tutby-2026", accounts.getPassword(tutby));
        String[] parts = accounts.peekAuthToken(tutby, "Full access").split("=!@!=");
        // The cookies are indexed by name, so the checks below do not depend on their order in the
        // array.
        JSONArray cookies = new JSONArray(parts[1]);
        Map<String, JSONObject> values = new HashMap<>();
        for (int i = 0; i < cookies.length(); i++) {
            values.put(cookies.getJSONObject(i).getString("name"), cookies.getJSONObject(i));
        }
        assertEquals("alesia", values.get("tutby_user").getString("value"));
        // The long values widen to the double overload of assertEquals, so the cookie's expire may
        // differ from the token's expiry by up to 1000.
        assertEquals(Long.parseLong(parts[0]), values.get("tutby_user").getLong("expire"), 1000);
        // the session cookie is a browser-session one: no expiry of its own
        assertTrue(values.get("tutby_session").getString("value").matches("[0-9a-f]{32}"));
        assertFalse(values.get("tutby_session").has("expire"));
    }

    /**
     * Asking for a token with a refused password must hand back a sign-in intent. Submitting the
     * right password must then update the existing account rather than add a second one.
     */
    @Test
    public void aStoredPasswordTheServerRefusesAsksToSignInAgainAndKeepsTheNewOne() throws Exception {
        Account account = new Account("mikhas", "by.onliner");
        accounts.addAccountExplicitly(account, "old-password", null);
        AccountHost.Response asked = AccountHost.ask(OnlinerAccountService.class,
                (authenticator, response) -> authenticator.getAuthToken(response, account, "Full access", null));
        // The permission is granted before the screen opens; without it, submitting brings up a
        // permission dialog, as the denied-permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Activity activity = AccountHost.openSignIn(asked);
        AccountHost.submit(activity, "mikhas", "onliner-2026");
        // waitFor keeps running the main looper until the screen finishes, because the answer
        // arrives after background work.
        TestHost.waitFor(activity::isFinishing);
        assertEquals(1, accounts.getAccountsByType("by.onliner").length);
        assertEquals("onliner-2026", accounts.getPassword(account));
    }

    /**
     * With refused credentials the screen stays open and no account is added; the toast shows the
     * server's message unchanged.
     */
    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Activity activity = AccountHost.openSignIn(AccountHost.addAccount(TutbyAccountService.class, "by.tut"));
        AccountHost.submit(activity, "alesia", "wrong");
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный логин или пароль", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, accounts.getAccountsByType("by.tut").length);
    }

    /**
     * These checks need no server. The toast is read straight after submit without running the
     * looper, and a login of a single space counts as empty.
     */
    @Test
    public void emptyFieldShowsItsToast() throws Exception {
        Activity activity = AccountHost.openSignIn(AccountHost.addAccount(OnlinerAccountService.class, "by.onliner"));
        AccountHost.submit(activity, " ", "onliner-2026");
        assertEquals(activity.getString(R.string.login_req), ShadowToast.getTextOfLatestToast());
        AccountHost.submit(activity, "mikhas", "");
        assertEquals(activity.getString(R.string.pass_req), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * When the type already has an account, addAccount answers with an error message and no
     * intent. The same message is then shown as a toast.
     */
    @Test
    public void secondAccountOfATypeIsRefused() throws Exception {
        accounts.addAccountExplicitly(new Account("mikhas", "by.onliner"), "onliner-2026", null);
        Bundle reply = AccountHost.addAccount(OnlinerAccountService.class, "by.onliner").result;
        assertFalse(reply.containsKey(AccountManager.KEY_INTENT));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.one_account_allowed);
        assertEquals(refused, reply.getString(AccountManager.KEY_ERROR_MESSAGE));
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without GET_ACCOUNTS, submitting shows a dialog. Pressing its negative button and idling the
     * looper gives the denied toast and adds no account.
     */
    @Test
    public void withoutAccountsPermissionDenyShowsContactsDenied() throws Exception {
        Activity activity = AccountHost.openSignIn(AccountHost.addAccount(TutbyAccountService.class, "by.tut"));
        AccountHost.submit(activity, "alesia", "tutby-2026");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.contacts_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts.getAccountsByType("by.tut").length);
    }

    /**
     * An expiry of 1000 ms after the epoch is long past. getAuthToken must therefore sign in again
     * with the stored password and return a new hex part with a future expiry.
     */
    @Test
    public void expiredTokenIsRenewedWithStoredPassword() throws Exception {
        Account account = new Account("mikhas", "by.onliner");
        accounts.addAccountExplicitly(account, "onliner-2026", null);
        accounts.setAuthToken(account, "Full access", "1000=!@!=0123456789abcdef0123456789abcdef");
        Bundle renewed = AccountHost.ask(OnlinerAccountService.class,
                (authenticator, response) -> authenticator.getAuthToken(response, account, "Full access", null)).result;
        String token = renewed.getString(AccountManager.KEY_AUTHTOKEN);
        assertTrue(token.matches("\\d+=!@!=[0-9a-f]{32}"));
        assertNotEquals("0123456789abcdef0123456789abcdef", token.split("=!@!=")[1]);
        assertTrue(expiry(token) > System.currentTimeMillis());
    }
}
