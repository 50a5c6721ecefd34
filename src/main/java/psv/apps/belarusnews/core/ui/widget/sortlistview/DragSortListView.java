package psv.apps.belarusnews.core.ui.widget.sortlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import unnamed.CollapseAnimator;
import unnamed.DragSortListener;
import unnamed.FloatViewBuilder;

/**
 * A ListView whose rows can be dragged to another position. A touch listener (DragSortController)
 * starts, moves and ends the drag; the FloatViewBuilder makes the view drawn under the finger.
 *
 * While a row is dragged its own slot stays open and empty, and the row at the drop position
 * gets room of the float view's height: above its content when the drop is above the source,
 * below it when the drop is below. On release the float view sits in that room while
 * CollapseAnimator closes the source slot; then the DragSortListener hears the move.
 * Positions are adapter positions; the list has no header views.
 */
public class DragSortListView extends ListView {
    private static final int IDLE = 0;
    public static final int SETTLING = 1;
    private static final int DRAGGING = 2;

    private final CollapseAnimator dropAnimator;
    private FloatViewBuilder floatViewManager;
    private DragSortListener dropListener;
    private boolean dragEnabled;
    private int dragState = IDLE;

    private View floatView;
    private int floatHeight;
    /** The float view's top-left corner in the list. */
    private final Point floatLoc = new Point();
    /** The finger's distance below the float view's top. */
    private int touchOffset;
    private int srcPos;
    private int dropPos;

    // Accessors used by CollapseAnimator
    public static int getSourcePosition(DragSortListView listView) {
        return listView.srcPos;
    }

    public static int getDropPosition(DragSortListView listView) {
        return listView.dropPos;
    }

    public static int getDragState(DragSortListView listView) {
        return listView.dragState;
    }

    public static int setDragState(DragSortListView listView, int dragState) {
        listView.dragState = dragState;
        return dragState;
    }

    public static void placeFloatView(DragSortListView listView) {
        listView.placeFloatInRoom();
        listView.invalidate();
    }

    public static int getSettledHeight(DragSortListView listView, int position, View row, boolean remeasure) {
        return listView.settledHeight(position, row, remeasure);
    }

    public static void finishDrop(DragSortListView listView) {
        listView.finishDrop();
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dropAnimator = new CollapseAnimator(this, 0.5f, 150);
    }

    public void setFloatViewManager(FloatViewBuilder manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DragSortListener listener) {
        dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /**
     * Starts dragging the row at position with the finger at (x, y). False when dragging is off,
     * another drag or drop runs, or the builder made no float view.
     */
    public boolean startDrag(int position, int x, int y) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (!dragEnabled || dragState != IDLE || floatViewManager == null || row == null) {
            return false;
        }
        View view = floatViewManager.createFloatView(position);
        if (view == null) {
            return false;
        }
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        floatView = view;
        floatHeight = view.getMeasuredHeight();
        floatLoc.set(0, row.getTop());
        touchOffset = y - row.getTop();
        srcPos = position;
        dropPos = position;
        dragState = DRAGGING;
        bindVisibleRows();
        return true;
    }

    /**
     * Moves the float view with the finger and opens the room at the position it is over.
     */
    public void dragTo(int x, int y) {
        if (dragState != DRAGGING) {
            return;
        }
        floatLoc.set(0, y - touchOffset);
        floatViewManager.onDragViewMove(floatView, new Point(x, y), floatLoc);
        int position = dropPositionAt(floatLoc.y + floatHeight / 2);
        if (position != dropPos) {
            dropPos = position;
            bindVisibleRows();
        }
        invalidate();
    }

    /**
     * Ends the drag: the drop is animated, then the listener is told.
     */
    public void stopDrag() {
        if (dragState == DRAGGING) {
            dropAnimator.start();
        }
    }

    /**
     * The count of rows, other than the dragged one, whose content lies above y: the position the
     * dragged row takes once it has left its own.
     */
    private int dropPositionAt(int y) {
        int first = getFirstVisiblePosition();
        int above = srcPos < first ? first - 1 : first;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View content = ((RowFrame) row).getChildAt(0);
            if (first + i != srcPos && row.getTop() + content.getTop() + content.getHeight() / 2 < y) {
                above++;
            }
        }
        return above;
    }

    /**
     * The row's height once the drop is done: none for the source slot that the dragged row has
     * left, its content plus the dragged row for the drop row, else its content. remeasure
     * measures the content again instead of taking its laid-out height.
     */
    private int settledHeight(int position, View row, boolean remeasure) {
        if (position == srcPos && dropPos != srcPos) {
            return 0;
        }
        View content = ((RowFrame) row).getChildAt(0);
        int height = content.getHeight();
        if (remeasure) {
            content.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = content.getMeasuredHeight();
        }
        return position == dropPos && dropPos != srcPos ? height + floatHeight : height;
    }

    private void placeFloatInRoom() {
        View row = getChildAt(dropPos - getFirstVisiblePosition());
        if (row != null) {
            floatLoc.set(0, dropPos > srcPos ? row.getBottom() - floatHeight : row.getTop());
        }
    }

    private void finishDrop() {
        floatViewManager.destroyFloatView(floatView);
        floatView = null;
        dragState = IDLE;
        bindVisibleRows();
        if (dropPos != srcPos && dropListener != null) {
            dropListener.onItemMoved(srcPos, dropPos);
        }
    }

    private void bindVisibleRows() {
        for (int i = 0; i < getChildCount(); i++) {
            bindRow((RowFrame) getChildAt(i), getFirstVisiblePosition() + i);
        }
    }

    private void bindRow(RowFrame row, int position) {
        boolean dragging = dragState != IDLE;
        row.getChildAt(0).setVisibility(dragging && position == srcPos ? INVISIBLE : VISIBLE);
        row.room = dragging && position == dropPos && dropPos != srcPos ? floatHeight : 0;
        row.roomAbove = dropPos < srcPos;
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        row.requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            // While the drop settles the float view follows its room as the source slot closes.
            if (dragState == SETTLING) {
                placeFloatInRoom();
            }
            canvas.save();
            canvas.translate(floatLoc.x, floatLoc.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Holds one adapter row and the room for the dragged row above or below it. A height set in
     * its layout params (CollapseAnimator) is kept.
     */
    static class RowFrame extends ViewGroup {
        int room;
        boolean roomAbove;

        RowFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightMeasureSpec) : content.getMeasuredHeight() + room;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View content = getChildAt(0);
            int top = room > 0 && roomAbove ? b - t - content.getMeasuredHeight() : 0;
            content.layout(0, top, r - l, top + content.getMeasuredHeight());
        }
    }

    /**
     * Puts each row of the caller's adapter in a RowFrame; everything else is the caller's.
     */
    private class RowAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowFrame row = (RowFrame) convertView;
            View old = row == null ? null : row.getChildAt(0);
            View content = adapter.getView(position, old, DragSortListView.this);
            if (row == null) {
                row = new RowFrame(getContext());
            }
            if (content != old) {
                row.removeAllViews();
                row.addView(content);
            }
            bindRow(row, position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
