/*
 * Sign-in screen for an account whose type comes from the launching intent. It pre-fills an
 * optional account name, checks that name and password are not blank, and hands them to
 * submitLogin. onAuthenticate, the hook that the base class's authenticate calls, starts a
 * LoginTask. That task is kept across configuration changes through the non-configuration instance
 * and reattached in onCreate. onAuthResult receives the outcome as an Intent and either shows its
 * error message or stores the account, password and token in AccountManager, then finishes with
 * the extras as the result.
 */
package psv.apps.belarusnews.core.accounts.onliner;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;

import unnamed.LoginClickListener;
import unnamed.LoginTask;
import unnamed.OnlinerSignUpListener;

public class OnlinerAuthenticatorActivity extends AccountAuthenticatorActivity {

    /**
     * Token type that saveAccount stores the token under and that LoginTask receives; it is taken
     * from the AUTH_TYPE extra, or "Full access" when that extra is absent.
     */
    private String authType;
    // instance fields
    private AccountManager accountManager;
    /**
     * Login in progress, if any; it is handed across rotation by
     * onRetainCustomNonConfigurationInstance.
     */
    private LoginTask loginTask;
    /**
     * Set once progress dialog 1 has been prepared, so onAuthResult only dismisses a dialog that
     * was actually shown.
     */
    private boolean dialogShown;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        final Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.onliner);
            actionBar.setSubtitle(R.string.authorization);
        }
        accountManager = AccountManager.get(getBaseContext());
        // Optional preset name; when present it is copied into the name field so the user need
        // only type the password.
        final String accountName = getIntent().getStringExtra("ACCOUNT_NAME");
        authType = getIntent().getStringExtra("AUTH_TYPE");

        if (authType == null) {
            authType = "Full access";
        }
        if (accountName != null) {
            final EditText accountNameView = (EditText) findViewById(R.id.accountName);
            accountNameView.setText(accountName);
        }

        final View submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(new LoginClickListener(this));

        final View signUpButton = findViewById(R.id.signUp);
        signUpButton.setOnClickListener(new OnlinerSignUpListener(this));
        // try to restore loginTask
        final Object retainedObj = getLastCustomNonConfigurationInstance();
        // Picks up a task retained by the previous instance and gives it this activity through
        // setActivity, so a login started before a rotation is not lost.
        if (retainedObj != null && retainedObj instanceof LoginTask) {
            loginTask = (LoginTask) retainedObj;
            loginTask.setActivity(this);
        }
    }


    /**
     * collects the account creds from user and attempts to Login
     */
    public void submitCredentials() {
        final String accountName = ((EditText) findViewById(R.id.accountName)).getText().toString();
        final String accountPassword = ((EditText) findViewById(R.id.accountPassword)).getText().toString();
        // Only the trimmed lengths are checked, but the untrimmed text is submitted. A name of "
        // " shows login_req, and a filled name with an empty password shows pass_req.
        if (accountName.trim().length() > 0)
            if (accountPassword.trim().length() > 0) submitLogin(accountName, accountPassword);
            else
                Toast.makeText(this, R.string.pass_req, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, R.string.login_req, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the account name and type, the password (USER_PASS extra) and the token from the
     * result extras.
     */
    private void saveAccount(final Intent intent) {
        final String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        final String accountPass = intent.getStringExtra("USER_PASS");
        final Account account = new Account(accountName, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
        final String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        final String authTokenType = authType;
        // The account must exist before setAuthToken can attach a token to it; one that exists
        // already (a second sign-in) gets the new password. The intent extras then become the
        // result that finish() sends.
        if (!accountManager.addAccountExplicitly(account, accountPass, null)) {
            accountManager.setPassword(account, accountPass);
        }
        accountManager.setAuthToken(account, authTokenType, authToken);
        setResultBundle(intent.getExtras());
        finish();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        final Dialog dialog;
        // Id 1 is the progress dialog shown during authorization, which back and outside touches
        // cannot cancel; other ids go to the default handling.
        switch (id) {
            case 1:
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.authorization));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The task's link to this activity, which is about to be destroyed, is cleared before the
        // task is handed to the next instance; returns null when no login was started.
        if (loginTask != null) loginTask.setActivity(null);
        return loginTask;
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 1) dialogShown = true;
    }

    public void onAuthResult(final Intent intent) {
        if (dialogShown) dismissDialog(1);
        // An ERR_MSG extra marks failure: the message is shown and the screen stays open for
        // another attempt. Otherwise the account is saved, which also finishes the activity.
        if (intent.hasExtra("ERR_MSG"))
            Toast.makeText(this, intent.getStringExtra("ERR_MSG"), Toast.LENGTH_SHORT).show();
        else
            saveAccount(intent);
    }

    @Override
    public void onAuthenticate(final String accountName, final String accountPass) {
        // Account type comes from the launching intent's ACCOUNT_TYPE extra and is null if that
        // extra is missing.
        final String accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
        // Each attempt replaces the field, so a later rotation retains only the most recent task.
        loginTask = new LoginTask(this, accountName, accountPass, authType, accountType);
        // execute the LoginTask
        loginTask.execute();
    }

}
