/*
 * Holds the activity passed at construction and hands it to ActivityModuleFactory; a null activity
 * is stored here and only rejected there.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    AppCompatActivity getActivity() {
        return activity;
    }

}
