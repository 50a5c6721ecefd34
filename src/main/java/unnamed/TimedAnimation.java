/*
 * Runs a timed animation on a DragSortListView by reposting itself with post until the duration
 * has passed, calling onUpdate on each run with the linear progress and an eased value, then
 * onStop once. start records the time, calls onStart and schedules the first run; cancel sets a
 * flag that makes the next run return without onUpdate or onStop. Subclasses override the three
 * hooks.
 */
package unnamed;

import android.os.SystemClock;

import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;

public class TimedAnimation implements Runnable {
    final DragSortListView listView;
    private final float smoothness;
    private final float durationMillis;
    private final float easeInScale;
    private final float easeOutScale;
    private final float linearOffset;
    private final float linearSlope;
    private long startTime;
    private boolean cancelled;

    public TimedAnimation(DragSortListView listView, float smoothness, int durationMillis) {
        this.listView = listView;
        this.smoothness = smoothness;
        this.durationMillis = (float)durationMillis;
        // Example with smoothness 0.25: scale 1/(2×0.25×0.75) = 2.667, offset 0.25/(2×-0.75) =
        // -0.1667 and slope 1/0.75 = 1.333. At progress 0.25 the ease-in gives 2.667×0.0625 =
        // 0.1667 and the linear part gives -0.1667 + 0.333 = 0.1667, so the two pieces meet. They
        // join this way for smoothness in (0, 0.5]; 0 or 1 divides by zero.
        this.easeOutScale = 1.0F / (2.0F * this.smoothness * (1.0F - this.smoothness));
        this.easeInScale = this.easeOutScale;
        this.linearOffset = this.smoothness / (2.0F * (this.smoothness - 1.0F));
        this.linearSlope = 1.0F / (1.0F - this.smoothness);
    }

    // Quadratic ease-in, linear middle part, quadratic ease-out.
    public float interpolate(float progress) {
        return progress < this.smoothness?this.easeInScale * progress * progress:(progress < 1.0F - this.smoothness?this.linearOffset + this.linearSlope * progress:1.0F - this.easeOutScale * (progress - 1.0F) * (progress - 1.0F));
    }

    public void start() {
        this.startTime = SystemClock.uptimeMillis();
        this.cancelled = false;
        this.onStart();
        this.listView.post(this);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void onStart() {
    }

    public void onUpdate(float elapsed, float interpolated) {
    }

    public void onStop() {
    }

    @Override
    public void run() {
        if(!this.cancelled) {
            float elapsed = (float)(SystemClock.uptimeMillis() - this.startTime) / this.durationMillis;
            // Once the time is up, the last frame is forced to exactly 1.0 so the end state is
            // reached even when frames were dropped, and nothing more is posted.
            if(elapsed >= 1.0F) {
                this.onUpdate(1.0F, 1.0F);
                this.onStop();
            } else {
                float interpolated = this.interpolate(elapsed);
                this.onUpdate(elapsed, interpolated);
                this.listView.post(this);
            }
        }

    }
}
