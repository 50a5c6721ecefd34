/*
 * Swipe-refresh layout that delays showing the spinner and keeps it up for a minimum time once
 * shown. show() and hide() cancel each other's pending runnables, and flags stop the same runnable
 * from being posted twice.
 */
package psv.apps.belarusnews.core.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import unnamed.HideRefreshRunnable;
import unnamed.ShowRefreshRunnable;

public class ContentLoadingSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Both the show delay and the minimum visible time, in milliseconds.
     */
    private static final int MIN_SHOW_TIME = 500;

    private final Runnable hideRunnable;
    private final Runnable showRunnable;

    private boolean hidePosted;
    private boolean showPosted;
    private boolean hideRequested;
    /**
     * -1 means there is no recorded show time. show() resets it, and setStartTime is its only
     * other writer.
     */
    private long startTime = -1;

    // Accessors used by the delayed show/hide runnables
    public static long setStartTime(ContentLoadingSwipeRefreshLayout layout, long startTime) {
        layout.startTime = startTime;
        return startTime;
    }

    public static boolean isHideRequested(ContentLoadingSwipeRefreshLayout layout) {
        return layout.hideRequested;
    }

    public static boolean setHidePosted(ContentLoadingSwipeRefreshLayout layout, boolean hidePosted) {
        layout.hidePosted = hidePosted;
        return hidePosted;
    }

    public static boolean setShowPosted(ContentLoadingSwipeRefreshLayout layout, boolean showPosted) {
        layout.showPosted = showPosted;
        return showPosted;
    }

    public ContentLoadingSwipeRefreshLayout(Context context) {
        super(context);
        hideRunnable = new HideRefreshRunnable(this);
        showRunnable = new ShowRefreshRunnable(this);
    }

    public ContentLoadingSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideRunnable = new HideRefreshRunnable(this);
        showRunnable = new ShowRefreshRunnable(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending runnables are dropped on attach and detach, so nothing posted during an earlier
        // attachment runs against this view.
        removePendingCallbacks();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removePendingCallbacks();
    }

    private void removePendingCallbacks() {
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
        hidePosted = false;
        showPosted = false;
    }

    public void hide() {
        hideRequested = true;
        removeCallbacks(showRunnable);
        showPosted = false;
        long diff = System.currentTimeMillis() - startTime;
        // Hides at once if there is no show time or 500 ms have already passed. If the spinner was
        // shown 200 ms ago, diff is 200 and the hide is posted 300 ms later.
        if (diff >= MIN_SHOW_TIME || startTime == -1) {
            setRefreshing(false);
        } else {
            // An existing pending hide is kept, not re-posted with a new delay.
            if (!hidePosted) {
                postDelayed(hideRunnable, MIN_SHOW_TIME - diff);
                hidePosted = true;
            }
        }
    }

    public void show() {
        // Clears the old show time, so a hide() before the next recorded start hides immediately.
        startTime = -1;
        hideRequested = false;
        removeCallbacks(hideRunnable);
        hidePosted = false;
        if (!showPosted) {
            // The spinner appears only after 500 ms. A hide() before then removes this runnable,
            // so quick loads never show it.
            postDelayed(showRunnable, MIN_SHOW_TIME);
            showPosted = true;
        }
    }
}
