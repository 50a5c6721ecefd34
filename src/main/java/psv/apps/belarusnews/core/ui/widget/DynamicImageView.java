/*
 * ImageView that sizes its height from the available width. It uses a fixed height when one is
 * set, otherwise the drawable's aspect ratio, and otherwise the normal ImageView measurement. A
 * listener can be told the size that was computed from the aspect ratio.
 */
package psv.apps.belarusnews.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.OnDrawableMeasureListener;

public class DynamicImageView extends ImageView {

    /**
     * Zero means no fixed height.
     */
    private int fixedHeight;
    private OnDrawableMeasureListener measureListener;

    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (fixedHeight != 0) {
            setMeasuredDimension(width, fixedHeight);
        } else {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // A width of 1080 with an 800x600 drawable gives ceil(1080 * 600 / 800) = 810.
                // Rounding up avoids losing a pixel row.
                double height = Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                if (measureListener != null) {
                    // Called with the same size that is then set, before it is applied.
                    measureListener.onDrawableMeasured(width, (int) height);
                }
                setMeasuredDimension(width, (int) height);
            } else {
                // Without a drawable, the standard ImageView measurement is used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setFixedHeight(int height) {
        fixedHeight = height;
        requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new drawable cancels any fixed height, so setFixedHeight must be called after
        // setImageDrawable for the fixed height to hold.
        fixedHeight = 0;
        super.setImageDrawable(drawable);
    }

    public void setOnDrawableMeasureListener(OnDrawableMeasureListener listener) {
        this.measureListener = listener;
    }
}
