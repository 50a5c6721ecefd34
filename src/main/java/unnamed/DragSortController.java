package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;

/**
 * The touch listener of a DragSortListView: a finger that goes down on a row's drag handle
 * drags that row, and lifting it drops the row. As a ListItemDragShadow it also makes the float
 * view, a snapshot of the row.
 */
public class DragSortController extends ListItemDragShadow implements View.OnTouchListener {
    private final DragSortListView listView;
    private final int touchSlop;
    private int dragHandleId;
    private boolean sortEnabled = true;
    private int dragInitMode;
    private int downPosition = AdapterView.INVALID_POSITION;
    private int downY;
    private boolean dragging;

    public DragSortController(DragSortListView listView) {
        super(listView);
        this.listView = listView;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    /**
     * This list removes no rows, so there is nothing to switch: rows are only moved.
     */
    public void setRemoveEnabled(boolean enabled) {
    }

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    /**
     * 0 starts the drag as the finger goes down on the handle; any other mode once the finger,
     * down on the handle, has moved past the touch slop.
     */
    public void setDragInitMode(int mode) {
        this.dragInitMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = sortEnabled && listView.isDragEnabled() ? handlePositionAt(x, y) : AdapterView.INVALID_POSITION;
                downY = y;
                if (downPosition != AdapterView.INVALID_POSITION && dragInitMode == 0) {
                    dragging = listView.startDrag(downPosition, x, y);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downPosition != AdapterView.INVALID_POSITION && Math.abs(y - downY) > touchSlop) {
                    dragging = listView.startDrag(downPosition, x, downY);
                    if (dragging) {
                        // The list saw the finger go down: its press and scroll tracking end here.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        listView.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    listView.dragTo(x, y);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downPosition = AdapterView.INVALID_POSITION;
                if (dragging) {
                    dragging = false;
                    listView.stopDrag();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /**
     * The position of the row whose drag handle is under (x, y), else INVALID_POSITION.
     */
    private int handlePositionAt(int x, int y) {
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return position;
        }
        View handle = listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(dragHandleId);
        if (handle == null || !handle.isShown()) {
            return AdapterView.INVALID_POSITION;
        }
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        listView.offsetDescendantRectToMyCoords(handle, bounds);
        return bounds.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }
}
