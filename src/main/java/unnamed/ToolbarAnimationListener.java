/*
 * Passes each frame's animated value, cast to Integer, to NewsFeedsFragment.updateToolbar for the
 * stored fragment. The animator must therefore produce integers.
 */
package unnamed;

import android.animation.ValueAnimator;

import psv.apps.belarusnews.view.fragment.newsfeeds.NewsFeedsFragment;

public class ToolbarAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final NewsFeedsFragment fragment;

    public ToolbarAnimationListener(NewsFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer v = (Integer) animation.getAnimatedValue();
        NewsFeedsFragment.updateToolbar(fragment, v);
    }
}
