/*
 * ViewPager that can hide a band at the top of its drawing area. It narrows the canvas clip before
 * the children are drawn.
 */
package psv.apps.belarusnews.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ClipViewPager extends ViewPager {

    private final Rect clipBounds = new Rect();
    private float topClip;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Zero or a negative value leaves drawing unclipped.
        if (topClip > 0) {
            canvas.getClipBounds(clipBounds);
            // Only the top edge moves. With clip bounds 0..1920 and topClip 150, pages draw only
            // within 150..1920.
            canvas.clipRect(clipBounds.left, clipBounds.top + topClip,
                    clipBounds.right, clipBounds.bottom);
        }
        super.dispatchDraw(canvas);
    }

    public void setTopClip(float px) {
        // Redraws only when the value changes, which avoids repeat invalidation when this is
        // called every frame.
        if (topClip != px) {
            topClip = px;
            invalidate();
        }
    }
}
