package unnamed;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import psv.apps.belarusnews.core.accounts.onliner.OnlinerAuthenticatorActivity;

/**
 * The Onliner authenticator: the rules of TutbyAccountAuthenticator (one account of a type,
 * expired tokens renewed with the stored password), but the sign-in screen it hands out is
 * OnlinerAuthenticatorActivity.
 */
public class AccountAuthenticator extends TutbyAccountAuthenticator {

    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return toOnlinerScreen(super.addAccount(response, accountType, authTokenType, requiredFeatures, options));
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return toOnlinerScreen(super.getAuthToken(response, account, authTokenType, options));
    }

    private Bundle toOnlinerScreen(Bundle reply) {
        final Intent intent = reply.getParcelable(AccountManager.KEY_INTENT);
        if (intent != null) {
            intent.setClass(context, OnlinerAuthenticatorActivity.class);
        }
        return reply;
    }
}
