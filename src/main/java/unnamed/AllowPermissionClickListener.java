/*
 * Click listener for a dialog button: it starts the GET_ACCOUNTS request and parks the given
 * callback in AccountPermissionHelper, so the permission answer later reaches it.
 */
package unnamed;

import android.content.DialogInterface;

import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;

/**
 * "Allow" of the accounts permission dialog: asks for the permission.
 */
public class AllowPermissionClickListener implements DialogInterface.OnClickListener {
    final AccountAuthenticatorActivity activity;
    final PermissionCallback callback;

    public AllowPermissionClickListener(AccountAuthenticatorActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not checked.
        AccountPermissionHelper.requestPermission(activity, callback);
    }
}
