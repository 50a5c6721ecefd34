/*
 * An animator listener that passes its fixed fragment and position to the static
 * NewsFeedsFragment.onAnimationFinished when an animation ends. Both values are captured when the
 * listener is built.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import psv.apps.belarusnews.view.fragment.newsfeeds.NewsFeedsFragment;

public class AnimationEndListener extends AnimatorListenerAdapter {

    final NewsFeedsFragment fragment;
    final int position;

    public AnimationEndListener(NewsFeedsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        NewsFeedsFragment.onAnimationFinished(fragment, position);
    }
}
