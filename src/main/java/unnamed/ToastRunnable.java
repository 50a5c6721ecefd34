/*
 * Shows the one-account-allowed message as a long toast through the authenticator's context;
 * addAccount posts it to the main looper.
 */
package unnamed;

import android.widget.Toast;

import psv.apps.belarusnews.R;

class ToastRunnable implements Runnable {
    final TutbyAccountAuthenticator authenticator;

    ToastRunnable(TutbyAccountAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void run() {
        Toast.makeText(authenticator.context, R.string.one_account_allowed, Toast.LENGTH_LONG).show();
    }
}
