package unnamed;

import android.graphics.Point;
import android.view.View;

/**
 * Makes the view DragSortListView draws under the finger while a row is dragged.
 */
public interface FloatViewBuilder {
    /**
     * The view to drag for the row at this position, or null when none can be made (no drag
     * starts then).
     */
    View createFloatView(int position);

    /**
     * Called on every move of the drag. touchPoint is the finger, dragPoint the float view's
     * top-left corner in the list, which the builder may change to place the view elsewhere.
     */
    void onDragViewMove(View view, Point touchPoint, Point dragPoint);

    /**
     * Called once the drop is done with the view createFloatView returned.
     */
    void destroyFloatView(View dragView);
}
