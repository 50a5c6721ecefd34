/*
 * Account authenticator that allows a single account per type and gets auth tokens from
 * LoginClientProvider's login client. addAccount either refuses because an account already exists
 * or returns an Intent that opens TutbyAuthenticatorActivity. getAuthToken reuses a cached token
 * until the expiry encoded in it passes, then requests a new one with the stored password. It
 * falls back to the login activity when no token can be obtained. The remaining operations return
 * null, a constant label, or false for every feature.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Calendar;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.accounts.tutby.TutbyAuthenticatorActivity;

public class TutbyAccountAuthenticator extends AbstractAccountAuthenticator {

    final Context context;

    public TutbyAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Bundle reply;
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        // When an account of this type already exists, the reply carries an error code and message
        // instead of an Intent. The toast is posted to the main looper so Toast runs on a thread
        // with a Looper, whatever thread calls addAccount.
        if(accounts.length > 0){
            reply = new Bundle();
            reply.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
            reply.putString(AccountManager.KEY_ERROR_MESSAGE, context.getString(R.string.one_account_allowed));
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this));
        }else {
            final Intent intent = new Intent(context, TutbyAuthenticatorActivity.class);
            intent.putExtra("ACCOUNT_TYPE", accountType);
            intent.putExtra("AUTH_TYPE", authTokenType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            reply = new Bundle();
            reply.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return reply;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        String SPLITTER = "=!@!=";
        final AccountManager am = AccountManager.get(context);
        String authToken = am.peekAuthToken(account, authTokenType);
        String token = authToken;
        // A cached token carries its expiry time in millis before the splitter
        String[] split = token != null ? token.split(SPLITTER) : new String[0];
        Calendar tokenDate = null;
        // Example: "1700000000000=!@!=abc" splits into two parts, so the first part sets
        // tokenDate. A token without the splitter gives one part and no tokenDate, so it is
        // treated as expired. The part before the splitter must be numeric, or Long.valueOf throws
        // NumberFormatException.
        if (split.length > 1) {
            tokenDate = Calendar.getInstance();
            tokenDate.setTimeInMillis(Long.valueOf(split[0]));
        }
        Calendar now = Calendar.getInstance();
        // On expiry, a new token is requested only if a password is stored. If none is stored, or
        // the request throws, authToken keeps the peeked value, which may be null.
        if (tokenDate == null || now.after(tokenDate)) {
            final String password = am.getPassword(account);
            if (password != null) {
                try {
                    final String authTokenResponse = LoginClientProvider.loginClient.requestAuthToken(context,
                            account.name,
                            password,
                            authTokenType);
                    authToken = authTokenResponse;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final Bundle result;
        // A non-empty token, cached or new, is returned as it is, including any expiry prefix. A
        // null or empty token returns an Intent to TutbyAuthenticatorActivity so the caller can
        // prompt for credentials.
        if (!TextUtils.isEmpty(authToken)) {
            result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        } else {
            final Intent intent = new Intent(context, TutbyAuthenticatorActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra("ACCOUNT_TYPE", account.type);
            intent.putExtra("AUTH_TYPE", authTokenType);
            result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return "Full access";
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
