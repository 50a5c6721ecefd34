/*
 * Click listener that starts a view intent for a fixed registration address, so whichever app
 * handles web addresses shows it; the clicked view is not used.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens Tut.by's sign-up page.
 */
public class TutbySignUpListener implements View.OnClickListener {
    final Activity activity;

    public TutbySignUpListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.tut.by/register")));
    }
}
