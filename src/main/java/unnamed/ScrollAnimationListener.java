/*
 * Forwards each animation frame's value to NewsFeedsFragment.updateScroll for the stored fragment.
 * The value must be an Integer, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import psv.apps.belarusnews.view.fragment.newsfeeds.NewsFeedsFragment;

public class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final NewsFeedsFragment fragment;

    public ScrollAnimationListener(NewsFeedsFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator value) {
        int animatedValue = (int) value.getAnimatedValue();
        NewsFeedsFragment.updateScroll(fragment, animatedValue);
    }
}
