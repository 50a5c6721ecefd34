/*
 * Runs a sign-in that needs GET_ACCOUNTS: attemptLogin either signs in at once or shows the
 * activity's dialog, which holds a helper carrying the name and password. A permission request
 * parks its callback in a static field. onRequestPermissionsResult, which the activity must
 * forward, later hands the answer to that callback.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;
import psv.apps.belarusnews.core.utils.Utils;

/**
 * Signs in once GET_ACCOUNTS is held. Without it the screen's allow/deny dialog asks first; allow
 * requests the permission, and the login waits here for the answer.
 */
public class AccountPermissionHelper implements PermissionCallback {
    /**
     * The result's request code is matched against this, so answers to other requests are ignored.
     */
    private static final int REQUEST_ACCOUNTS = 17;
    /**
     * Static so the static result method can find it; a second request before the answer
     * overwrites the first callback.
     */
    private static PermissionCallback pending;

    private final String accountName;
    private final String accountPassword;

    private AccountPermissionHelper(String accountName, String accountPassword) {
        this.accountName = accountName;
        this.accountPassword = accountPassword;
    }

    public static void attemptLogin(AccountAuthenticatorActivity activity, String accountName, String accountPassword) {
        final AccountPermissionHelper login = new AccountPermissionHelper(accountName, accountPassword);
        if (Utils.hasAccountsPermission(activity)) {
            login.onPermissionGranted(activity);
        } else {
            activity.showPermissionDialog(login);
        }
    }

    public static void requestPermission(AccountAuthenticatorActivity activity, PermissionCallback callback) {
        pending = callback;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_ACCOUNTS);
    }

    public static void onRequestPermissionsResult(AccountAuthenticatorActivity activity, int requestCode, int[] grantResults) {
        // pending is cleared before the callback runs, so a repeated result finds nothing and
        // returns. An empty grantResults, as for an interrupted request, counts as denied.
        if (requestCode != REQUEST_ACCOUNTS || pending == null) return;
        final PermissionCallback callback = pending;
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(activity);
        } else {
            callback.onPermissionDenied(activity);
        }
    }

    @Override
    public void onPermissionGranted(AccountAuthenticatorActivity activity) {
        activity.authenticate(accountName, accountPassword);
    }

    @Override
    public void onPermissionDenied(AccountAuthenticatorActivity activity) {
        activity.showContactsDenied();
    }
}
