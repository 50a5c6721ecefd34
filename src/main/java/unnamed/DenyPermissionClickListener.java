/*
 * Tells the callback that the permission was denied, passing the activity given at construction;
 * neither the dialog nor the button pressed is looked at.
 */
package unnamed;

import android.content.DialogInterface;

import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;

/**
 * "Deny" of the accounts permission dialog.
 */
public class DenyPermissionClickListener implements DialogInterface.OnClickListener {
    final AccountAuthenticatorActivity activity;
    final PermissionCallback callback;

    public DenyPermissionClickListener(AccountAuthenticatorActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onPermissionDenied(activity);
    }
}
