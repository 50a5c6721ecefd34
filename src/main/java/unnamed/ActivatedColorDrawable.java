/*
 * Tints one wrapped drawable according to view state. The same drawable is registered for the
 * activated state and for the default state. On each state change, a SRC_ATOP color filter is
 * switched between the activated and normal colors before the base class picks the drawable.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ActivatedColorDrawable extends StateListDrawable {
    private int normalColor;
    private int activatedColor;

    public ActivatedColorDrawable(Drawable drawable, int normalColor, int activatedColor) {
        this.normalColor = normalColor;
        this.activatedColor = activatedColor;
        addState(new int[] { android.R.attr.state_activated }, drawable);
        addState(new int[] { }, drawable);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        // Scans the whole state set, so state_activated counts at any position; an empty array
        // leaves the normal color in place.
        boolean activated = false;
        for (int state : states) {
            if (state == android.R.attr.state_activated) {
                activated = true;
            }
        }
        if (activated) {
            super.setColorFilter(activatedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        }

        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        // Reporting itself as stateful regardless of content keeps state changes arriving in
        // onStateChange, even though both states share one drawable.
        return true;
    }
}
