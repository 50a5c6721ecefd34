/*
 * Builds the floating view for a list drag by copying a row's drawing cache into a bitmap and
 * showing it in a reused ImageView on a solid background, black unless setBackgroundColor changes
 * it. Calls to createFloatView and destroyFloatView come in pairs: destroy recycles the bitmap
 * from the last create and clears the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class ListItemDragShadow implements FloatViewBuilder {
    private final ListView listView;
    private ImageView dragView;
    private Bitmap dragBitmap;
    private int backgroundColor = Color.BLACK;

    public ListItemDragShadow(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public View createFloatView(int position) {
        // The header count is added to the item position and the first visible position subtracted
        // to find the child index; a row that is not on screen returns null, so no drag view is
        // made.
        View itemView = this.listView.getChildAt(this.listView.getHeaderViewsCount() + position - this.listView.getFirstVisiblePosition());
        if(itemView == null) {
            return null;
        } else {
            // Clearing the pressed state first keeps the highlight out of the snapshot.
            itemView.setPressed(false);
            itemView.setDrawingCacheEnabled(true);
            this.dragBitmap = Bitmap.createBitmap(itemView.getDrawingCache());
            itemView.setDrawingCacheEnabled(false);
            if(this.dragView == null) {
                this.dragView = new ImageView(this.listView.getContext());
            }

            this.dragView.setBackgroundColor(this.backgroundColor);
            this.dragView.setPadding(0, 0, 0, 0);
            this.dragView.setImageBitmap(this.dragBitmap);
            return this.dragView;
        }
    }

    @Override
    public void onDragViewMove(View view, Point touchPoint, Point dragPoint) {
    }

    @Override
    public void destroyFloatView(View dragView) {
        ((ImageView)dragView).setImageDrawable(null);
        // The bitmap is recycled only after the ImageView has let go of it.
        this.dragBitmap.recycle();
        this.dragBitmap = null;
    }
}
