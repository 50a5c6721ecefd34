/*
 * Sign-in screen for adding an account of the type given in the launching intent. It pre-fills an
 * optional account name, refuses blank names or passwords, and passes the credentials to
 * submitLogin. The base class's authenticate calls onAuthenticate, which starts an AuthTokenTask.
 * The task is kept through configuration changes with the non-configuration instance and
 * reattached in onCreate. onAuthResult receives the outcome as an Intent: on error it shows the
 * message; on success it adds or updates the account in AccountManager, stores the token and
 * finishes with the intent's extras as the result.
 */
package psv.apps.belarusnews.core.accounts.tutby;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.accounts.AccountAuthenticatorActivity;

import unnamed.AuthClickListener;
import unnamed.AuthTokenTask;
import unnamed.TutbySignUpListener;

public class TutbyAuthenticatorActivity extends AccountAuthenticatorActivity {

    /**
     * Token type used by saveAccount and passed to AuthTokenTask; it comes from the AUTH_TYPE
     * extra and falls back to "Full access".
     */
    private String authType;
    // instance fields
    private AccountManager accountManager;
    /**
     * Current authentication task, or null before the first attempt; it is retained across
     * rotation.
     */
    private AuthTokenTask authTokenTask;
    /**
     * Becomes true when dialog 1 is prepared, so that onAuthResult dismisses it only if it was
     * shown.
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
            actionBar.setTitle(R.string.tutby);
            actionBar.setSubtitle(R.string.authorization);
        }
        accountManager = AccountManager.get(getBaseContext());
        final String accountName = getIntent().getStringExtra("ACCOUNT_NAME");
        authType = getIntent().getStringExtra("AUTH_TYPE");

        if (authType == null) {
            authType = "Full access";
        }
        // A name passed in the ACCOUNT_NAME extra is placed in the field; without it the field
        // keeps its layout default.
        if (accountName != null) {
            final TextView accountNameView = (TextView) findViewById(R.id.accountName);
            accountNameView.setText(accountName);
        }

        final View submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(new AuthClickListener(this));

        final View signUpButton = findViewById(R.id.signUp);
        signUpButton.setOnClickListener(new TutbySignUpListener(this));
        // try to restore authTokenTask
        final Object retainedObj = getLastCustomNonConfigurationInstance();
        // Reattaches a task kept from the instance destroyed by a configuration change, via
        // setActivity, so an attempt in progress carries on with this screen.
        if (retainedObj != null && retainedObj instanceof AuthTokenTask) {
            authTokenTask = (AuthTokenTask) retainedObj;
            authTokenTask.setActivity(this);
        }
    }


    /**
     * collects the account creds from user and attempts to authenticate
     */
    public void submitCredentials() {
        final String accountName = ((TextView) findViewById(R.id.accountName)).getText().toString();
        final String accountPassword = ((TextView) findViewById(R.id.accountPassword)).getText().toString();
        // Blank checks use trimmed text while the raw text is submitted; for example, an empty
        // password with a non-blank name shows pass_req, and a name of only spaces shows
        // login_req.
        if (accountName.trim().length() > 0)
            if (accountPassword.trim().length() > 0) submitLogin(accountName, accountPassword);
            else
                Toast.makeText(this, R.string.pass_req, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, R.string.login_req, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the Account from the KEY_ACCOUNT_NAME and KEY_ACCOUNT_TYPE extras and takes the
     * password from USER_PASS and the token from KEY_AUTHTOKEN.
     */
    private void saveAccount(final Intent intent) {
        final String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        final String accountPass = intent.getStringExtra("USER_PASS");
        final Account account = new Account(accountName, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
        final String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        final String authTokenType = authType;
        // The account is added before its token, since setAuthToken needs an existing account; one
        // that exists already (a second sign-in) gets the new password. The extras then form the
        // result that finish() delivers.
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
        // Dialog id 1 is a progress dialog with the authorization message that cannot be dismissed
        // by back or outside touch; any other id uses the superclass.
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
        // Clears the task's activity link before it outlives this instance; the returned value is
        // null if no attempt was made.
        if (authTokenTask != null) authTokenTask.setActivity(null);
        return authTokenTask;
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 1) dialogShown = true;
    }

    public void onAuthResult(final Intent intent) {
        // Dismisses dialog 1 only when it was prepared, since dialogShown is set solely in
        // onPrepareDialog.
        if (dialogShown) dismissDialog(1);
        // The presence of ERR_MSG selects the failure path, which shows a short toast and keeps
        // the activity open; otherwise saveAccount stores the account and finishes.
        if (intent.hasExtra("ERR_MSG"))
            Toast.makeText(this, intent.getStringExtra("ERR_MSG"), Toast.LENGTH_SHORT).show();
        else
            saveAccount(intent);
    }

    @Override
    public void onAuthenticate(final String accountName, final String accountPass) {
        // ACCOUNT_TYPE is read from the launching intent on each attempt and is null if not
        // supplied.
        final String accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
        // A new task overwrites the field, so onRetainCustomNonConfigurationInstance retains only
        // the latest attempt.
        authTokenTask = new AuthTokenTask(this, accountName, accountPass, authType, accountType);
        // execute the AuthTokenTask
        authTokenTask.execute();
    }

}
