package psv.apps.belarusnews.core.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The host's AccountManager.getAuthTokenByFeatures: Robolectric's AccountManager cannot run the
 * framework's own (it asks a system service the host does not have). The first account of the
 * type gives its token; with none, a request from an activity adds one (kept pending until
 * AccountHost signs in for it) and then gives the new account's token.
 */
@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length > 0) {
            return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
        }
        return addAccount(accountType, authTokenType, features, addAccountOptions, activity, added -> {
            try {
                Account account = new Account(added.getResult().getString(AccountManager.KEY_ACCOUNT_NAME), accountType);
                getAuthToken(account, authTokenType, getAuthTokenOptions, activity, callback, handler);
            } catch (Exception e) {
                callback.run(added);
            }
        }, handler);
    }
}
