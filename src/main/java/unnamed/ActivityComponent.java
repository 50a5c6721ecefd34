/*
 * Exposes a tracker and the current activity to components that depend on it.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

public interface ActivityComponent {

    Tracker getTracker();

    AppCompatActivity getActivity();
}
