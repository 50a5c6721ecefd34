/*
 * Background task that requests an auth token for a username and password and hands the outcome to
 * the authenticator activity as an Intent. onPreExecute shows the activity's dialog 1 on the main
 * thread, doInBackground runs the token request off it, and onPostExecute passes the resulting
 * Intent to onAuthResult. The activity field is not final, so setActivity can point these
 * callbacks at another instance before they run.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import psv.apps.belarusnews.core.accounts.tutby.TutbyAuthenticatorActivity;

public class AuthTokenTask extends AsyncTask {
    private TutbyAuthenticatorActivity activity;
    private final String username;
    private final String password;
    private final String authTokenType;
    private final String accountType;

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchAuthToken();
    }

    @Override
    protected void onPostExecute(Object intent) {
        deliverResult((Intent) intent);
    }

    public AuthTokenTask(TutbyAuthenticatorActivity activity, String username, String password, String authTokenType, String accountType) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.authTokenType = authTokenType;
        this.accountType = accountType;
    }

    public void setActivity(TutbyAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(1);
    }

    /**
     * The varargs are ignored. On success the extras hold the account name, type, token, and the
     * password under USER_PASS. Any exception instead leaves only ERR_MSG, set from the
     * exception's message.
     */
    protected Intent fetchAuthToken(String... params) {
        String authToken;
        final Bundle data = new Bundle();
        try {
            authToken = LoginClientProvider
                    .loginClient
                    .requestAuthToken(activity, username, password, authTokenType);
            data.putString(AccountManager.KEY_ACCOUNT_NAME, username);
            data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            data.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            data.putString("USER_PASS", password);
        } catch (Exception e) {
            data.putString("ERR_MSG", e.getMessage());
        }
        final Intent res = new Intent();
        res.putExtras(data);
        return res;
    }

    protected void deliverResult(Intent intent) {
        activity.onAuthResult(intent);
    }
}
