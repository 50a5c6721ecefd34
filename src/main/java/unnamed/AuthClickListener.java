/*
 * Click listener that forwards each click on the view it is attached to into the given activity's
 * submitCredentials method.
 */
package unnamed;

import android.view.View;

import psv.apps.belarusnews.core.accounts.tutby.TutbyAuthenticatorActivity;

public class AuthClickListener implements View.OnClickListener {
    final TutbyAuthenticatorActivity activity;

    public AuthClickListener(TutbyAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCredentials();
    }
}
