/*
 * Forwards a click on the view it is set on to the activity's submitCredentials, and keeps that
 * activity for its whole life.
 */
package unnamed;

import android.view.View;

import psv.apps.belarusnews.core.accounts.onliner.OnlinerAuthenticatorActivity;

/**
 * Submits the typed credentials of the Onliner sign-in screen.
 */
public class LoginClickListener implements View.OnClickListener {
    final OnlinerAuthenticatorActivity activity;

    public LoginClickListener(OnlinerAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCredentials();
    }
}
