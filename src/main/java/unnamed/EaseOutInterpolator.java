package unnamed;

import android.view.animation.Interpolator;

/**
 * Starts fast and slows down: the mirror of EaseInInterpolator.
 */
public class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return 1 - (1 - t) * (1 - t);
    }
}
