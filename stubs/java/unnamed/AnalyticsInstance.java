package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics service: it hands out trackers that record hits and send nothing.
 */
public class AnalyticsInstance {
    private static AnalyticsInstance instance;

    public static synchronized AnalyticsInstance fromContext(Context context) {
        if (instance == null) {
            instance = new AnalyticsInstance();
        }
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
    }

    public void setDryRun(boolean dryRun) {
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
