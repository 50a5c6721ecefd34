package psv.apps.belarusnews.core.accounts;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.Toast;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.theme.ThemeActivity;

import unnamed.AccountPermissionHelper;
import unnamed.DenyPermissionClickListener;
import unnamed.PermissionCallback;
import unnamed.AllowPermissionClickListener;

/**
 * Base for sign-in screens that the AccountManager launches. The pending request gets exactly one
 * answer, sent from finish().
 */
public abstract class AccountAuthenticatorActivity extends ThemeActivity {

    /** Save the AccountAuthenticatorResponse future of the AccountManager request. We send user requested ok/denied
     * update via this.  */
    private AccountAuthenticatorResponse response = null;
    /** Save the success/failure bundle to be returned to the AccountManager via response future result. */
    private Bundle resultBundle = null;

    /** Set the result that is to be sent as the result of the request that caused this Activity to be launched.
     * If result is null or this method is never called then the request will be canceled.
	 * @param result this is returned as the result of the AbstractAccountAuthenticator
	 * request
	 */
    public final void setResultBundle(Bundle result) {
        resultBundle = result;
    }

	/*
	 * Hook for subclasses to authenticate with the given credentials.
	 */
    public void onAuthenticate(String username, String password) {}

/** Called when the activity is first created. Reads the authenticator response from the launching intent. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        /*
         * When the request to add a new account to the AccountManager
         * is initiated, the AccountManager starts our authenticator activity
         * to collect the account details from user.
         * The AccountAuthenticatorResponse is passed into the
         * activity as a parcelable extra in the intent.
         * Once we have collected the user's credentials, we return
         * the result of the account creation process (success/failure)
         * to the AccountManager via this response object.
         */
        super.onCreate(savedInstanceState);
        // Null when the activity is started directly rather than by the AccountManager; finish()
        // then reports nothing.
        response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        if (response != null) {
            /* tell the AccountManager that the request is still in progress */
            response.onRequestContinued();
        }

	}

    /** Delivers the result bundle, or a cancel error, to the AccountManager. */

    @Override
    public void finish() {

        if (response != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                response.onResult(resultBundle);
            } else {
                // Reached when the activity finishes by back, up or any other path before
                // setResultBundle was called, so the caller sees a cancel.
                response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second finish() sends nothing more; the response accepts only one
            // result.
            response = null;
        }

        super.finish();
    }

    /*
	 * Finishes the activity when the home (up) button is pressed.
	 */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes, which reports a cancel unless a result bundle was already set. The super
        // call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void authenticate(String username, String password) {

        // Does nothing in this class unless a subclass overrides onAuthenticate.
        onAuthenticate(username, password);
    }

    public void showContactsDenied() {
        Toast.makeText(this, R.string.contacts_denied, Toast.LENGTH_LONG).show();
    }

    public void showPermissionDialog(final PermissionCallback callback) {
        // The dialog cannot be dismissed, so the user must choose allow or deny. Both listeners
        // receive the same callback.
        new AlertDialog.Builder(this).setPositiveButton(R.string.allow, new AllowPermissionClickListener(this, callback))
                .setNegativeButton(R.string.deny, new DenyPermissionClickListener(this, callback)).setCancelable(false).setTitle(R.string.warning)
                .setMessage(R.string.account_permission_explain).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results go to the helper; the permission names are not
        // passed.
        AccountPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /*
	 * Starts the login with the given credentials through the permission helper.
	 */

    public final void submitLogin(String accountName, String accountPassword) {
        // Nothing is stored here; the credentials go to AccountPermissionHelper.attemptLogin.
        AccountPermissionHelper.attemptLogin(this, accountName, accountPassword);
    }
}
