package psv.apps.belarusnews.core.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that can show itself through a circle that grows or shrinks (a circular reveal). While
 * no reveal has run it draws as a plain FrameLayout.
 */
public class RevealLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private boolean clipping;
    private float centerX;
    private float centerY;
    private float revealRadius;

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A reveal centred on (x, y): from the given radius out to the farthest corner, or, reversed,
     * from the farthest corner in to the given radius.
     */
    public Animator createRevealAnimator(int x, int y, float radius, boolean reverse) {
        centerX = x;
        centerY = y;
        float fullRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        clipping = true;
        return reverse ? ObjectAnimator.ofFloat(this, "revealRadius", fullRadius, radius)
                : ObjectAnimator.ofFloat(this, "revealRadius", radius, fullRadius);
    }

    public void setRevealRadius(float radius) {
        revealRadius = radius;
        invalidate();
    }

    public float getRevealRadius() {
        return revealRadius;
    }

    /**
     * Draws the whole frame again, as before any reveal.
     */
    public void clearReveal() {
        clipping = false;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipping) {
            super.draw(canvas);
            return;
        }
        int saved = canvas.save();
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, revealRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
