package unnamed;

import android.view.animation.Interpolator;

/**
 * Starts slowly and speeds up: t squared.
 */
public class EaseInInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t;
    }
}
