package psv.apps.belarusnews.core.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.Screens;
import psv.apps.belarusnews.TestHost;

/**
 * The system's part of AccountManager: it binds an account service, asks the authenticator, and
 * starts the sign-in screen of the intent the authenticator hands back; the user types and submits.
 */
public final class AccountHost {
    private AccountHost() {
    }

    /** Receives what the authenticator and its sign-in screen answer; keeps the last answer. */
    public static final class Response extends IAccountAuthenticatorResponse.Stub {
        public Bundle result;
        public String error;

        @Override
        public void onResult(Bundle value) {
            result = value;
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            error = message;
        }
    }

    public interface Call {
        void run(IAccountAuthenticator authenticator, Response response) throws RemoteException;
    }

    public static Response ask(Class<? extends Service> serviceClass, Call call) throws RemoteException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Service service = Robolectric.buildService(serviceClass).create().get();
        Response response = new Response();
        call.run(IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))),
                response);
        return response;
    }

    public static Response addAccount(Class<? extends Service> serviceClass, String type) throws RemoteException {
        return ask(serviceClass, (authenticator, response) -> authenticator.addAccount(response, type, "Full access", null, null));
    }

    @SuppressWarnings("unchecked")
    public static Activity openSignIn(Response added) throws ClassNotFoundException {
        Intent intent = added.result.getParcelable(AccountManager.KEY_INTENT);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
    }

    public static void submit(Activity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.accountName)).setText(login);
        ((EditText) activity.findViewById(R.id.accountPassword)).setText(password);
        activity.findViewById(R.id.submit).performClick();
    }

    /** Signs in with GET_ACCOUNTS granted and returns the answer the screen finished with. */
    public static Bundle signIn(Class<? extends Service> serviceClass, String type, String login, String password)
            throws Exception {
        Response response = addAccount(serviceClass, type);
        TestHost.waitFor(submitted(response, login, password)::isFinishing);
        return response.result;
    }

    private static Activity submitted(Response added, String login, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Activity activity = openSignIn(added);
        submit(activity, login, password);
        return activity;
    }

    /**
     * The type of the account that an app asked AccountManager to add from its activity (so the
     * system would start the authenticator's sign-in screen over it), or null. Robolectric's
     * AccountManager keeps such a request pending.
     */
    public static String pendingAddAccountType() {
        Object pending = ReflectionHelpers.getStaticField(ShadowAccountManager.class, "pendingAddFuture");
        return pending == null ? null : ReflectionHelpers.getField(pending, "accountType");
    }

    /**
     * Signs in for the pending request as the system would (the authenticator's sign-in screen;
     * the clock steps by frames, as the main screen under it animates for ever), then ends the
     * request with the added account, as Robolectric's addAccount(Account) does without adding
     * the account a second time.
     */
    public static void signInForPendingRequest(Class<? extends Service> serviceClass, String login, String password)
            throws Exception {
        String type = pendingAddAccountType();
        Screens.waitFor(submitted(addAccount(serviceClass, type), login, password)::isFinishing);
        ShadowAccountManager host = shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()));
        host.addAuthenticator(type);
        Object pending = ReflectionHelpers.getStaticField(ShadowAccountManager.class, "pendingAddFuture");
        ReflectionHelpers.<Bundle>getField(pending, "resultBundle").putString(AccountManager.KEY_ACCOUNT_NAME, login);
        ReflectionHelpers.setStaticField(ShadowAccountManager.class, "pendingAddFuture", null);
        ReflectionHelpers.callInstanceMethod(host, "start", ClassParameter.from(
                Class.forName(ShadowAccountManager.class.getName() + "$BaseRoboAccountManagerFuture"), pending));
    }
}
