package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

/**
 * Follows the drag of the shown article: reading on (the content moving up) hides the action
 * bar, scrolling back shows it again, each once the drag in that direction passes the touch
 * slop. At the top of an article the bar is always shown.
 */
public class TouchHelper {
    private final AppCompatActivity activity;
    private final int touchSlop;
    private RecyclerView list;
    private int lastOffset;
    private int dragged;

    public TouchHelper(AppCompatActivity activity, ItemDragListener listener) {
        this.activity = activity;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void onListScrolled(RecyclerView recyclerView, boolean up) {
        int offset = recyclerView.computeVerticalScrollOffset();
        // Another page's list starts a new drag.
        if (recyclerView != list) {
            list = recyclerView;
            lastOffset = offset;
            dragged = 0;
        }
        int delta = offset - lastOffset;
        lastOffset = offset;
        // A turn of direction starts counting again.
        if ((delta > 0) != (dragged > 0)) {
            dragged = 0;
        }
        dragged += delta;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (offset == 0 || (!up && -dragged > touchSlop)) {
            actionBar.show();
        } else if (up && dragged > touchSlop) {
            actionBar.hide();
        }
    }
}
