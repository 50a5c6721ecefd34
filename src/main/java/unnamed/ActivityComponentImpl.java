/*
 * Serves the tracker and the activity for one activity scope. The tracker is fetched from the app
 * component on each call, while the activity comes from the module through a DoubleCheck wrapper
 * that caches the first result.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
  private Provider<Tracker> trackerProvider;

  private Provider<AppCompatActivity> activityProvider;

  ActivityComponentImpl(ActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityComponentBuilder builder) {
    // Not wrapped in DoubleCheck, so each getTracker call asks the app component again.
    this.trackerProvider = new TrackerProvider(this, builder);
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleFactory.createActivityFactory(builder.activityModule));
  }

  @Override
  public Tracker getTracker() {
    return trackerProvider.get();
  }

  @Override
  public AppCompatActivity getActivity() {
    return activityProvider.get();
  }
}
