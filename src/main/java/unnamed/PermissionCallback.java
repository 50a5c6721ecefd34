package unnamed;

import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;

/**
 * What a sign-in screen does once the accounts permission is granted or denied.
 */
public interface PermissionCallback {
    void onPermissionGranted(AccountAuthenticatorActivity activity);

    void onPermissionDenied(AccountAuthenticatorActivity activity);
}
