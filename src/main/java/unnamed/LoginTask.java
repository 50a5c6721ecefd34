/*
 * Runs LoginClient's sign-in on a background thread and reports back to the activity. onPreExecute
 * shows dialog 1, doInBackground builds the result intent, and onPostExecute hands it to
 * onAuthResult on the main thread. Any exception becomes an "ERR_MSG" extra with its message.
 * Otherwise the intent holds the account name, type, token and password.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.AsyncTask;

import psv.apps.belarusnews.core.accounts.onliner.OnlinerAuthenticatorActivity;

/**
 * Onliner sign-in off the main thread; hands the result intent to the activity: "ERR_MSG" on
 * failure, else the account name, type, token and "USER_PASS".
 */
public class LoginTask extends AsyncTask<Void, Void, Intent> {
    /**
     * Not final, so setActivity can point the task at a new activity instance; each callback uses
     * whichever activity is set when it runs.
     */
    private OnlinerAuthenticatorActivity activity;
    private final String username;
    private final String password;
    private final String authTokenType;
    private final String accountType;

    public LoginTask(OnlinerAuthenticatorActivity activity, String username, String password, String authTokenType, String accountType) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.authTokenType = authTokenType;
        this.accountType = accountType;
    }

    public void setActivity(OnlinerAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(1);
    }

    @Override
    protected Intent doInBackground(Void... params) {
        final Intent result = new Intent();
        try {
            // The activity is passed as the context, and because it is an
            // OnlinerAuthenticatorActivity, LoginClient posts to the Onliner login URL.
            final String authToken = LoginClientProvider.loginClient.requestAuthToken(activity, username, password, authTokenType);
            result.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
            result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            result.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
            result.putExtra("USER_PASS", password);
        } catch (Exception e) {
            result.putExtra("ERR_MSG", e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        activity.onAuthResult(intent);
    }
}
