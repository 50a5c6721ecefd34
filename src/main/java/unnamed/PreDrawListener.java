/*
 * Holds the animators and positions given at construction and chains them on the copy's first
 * pre-draw. The outgoing rows' animators play together first; then the copy's reveal, colour fade
 * and slide back to its laid-out place play together. When the whole sequence ends, the fragment's
 * openSection is called with the stored position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import psv.apps.belarusnews.core.ui.widget.RevealLayout;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

/**
 * Runs the open-item transition once the title-row copy is laid out, before its first draw: the
 * other rows slide away, the selected row shrinks into a primary-coloured dot while the header
 * hides, then the copy grows out of that dot, moves to the top and fades its colour out. At the
 * end the article's section screen replaces the list.
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FeedListFragment fragment;
    final RevealLayout newDetailsLayout;
    final float revealStartRadius;
    final Interpolator easeIn;
    final ColorDrawable newDrawable;
    final RevealLayout revealedView;
    final float newDetailsViewStartX;
    final int selectedViewLeft;
    final int revealViewHeight;
    final int newDetailsViewStartY;
    final Interpolator easeOut;
    final Animator revealAnimator;
    final Animator detailsAnimator;
    final AnimatorSet otherViewsAnimatorSet;
    final ObjectAnimator selectedDrawableAnimator;
    final int position;

    public PreDrawListener(FeedListFragment fragment, RevealLayout newDetailsLayout, float revealStartRadius,
                           Interpolator easeIn, ColorDrawable newDrawable, RevealLayout revealedView,
                           float newDetailsViewStartX, int selectedViewLeft, int revealViewHeight,
                           int newDetailsViewStartY, Interpolator easeOut, Animator revealAnimator,
                           Animator detailsAnimator, AnimatorSet otherViewsAnimatorSet,
                           ObjectAnimator selectedDrawableAnimator, int position) {
        this.fragment = fragment;
        this.newDetailsLayout = newDetailsLayout;
        this.revealStartRadius = revealStartRadius;
        this.easeIn = easeIn;
        this.newDrawable = newDrawable;
        this.revealedView = revealedView;
        this.newDetailsViewStartX = newDetailsViewStartX;
        this.selectedViewLeft = selectedViewLeft;
        this.revealViewHeight = revealViewHeight;
        this.newDetailsViewStartY = newDetailsViewStartY;
        this.easeOut = easeOut;
        this.revealAnimator = revealAnimator;
        this.detailsAnimator = detailsAnimator;
        this.otherViewsAnimatorSet = otherViewsAnimatorSet;
        this.selectedDrawableAnimator = selectedDrawableAnimator;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that the transition is built and started only once, although more
        // pre-draw passes follow while it runs.
        newDetailsLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        // The copy starts over the selected row, as a dot of the start radius at its centre.
        newDetailsLayout.setTranslationX(selectedViewLeft - newDetailsLayout.getLeft());
        // Translations are offsets from the laid-out position. With selectedViewLeft 40 and a
        // layout left of 0, the copy is shifted 40 px right, and the later animations to 0 slide
        // it back.
        newDetailsLayout.setTranslationY(newDetailsViewStartY - newDetailsLayout.getTop());
        // The centre is in the copy's own coordinates. With newDetailsViewStartX 100,
        // selectedViewLeft 40 and width 300, x is 60 + 150 = 210; y is half the reveal height.
        Animator copyReveal = newDetailsLayout.createRevealAnimator(
                (int) (newDetailsViewStartX - selectedViewLeft) + newDetailsLayout.getWidth() / 2,
                revealViewHeight / 2, revealStartRadius, false);
        copyReveal.setInterpolator(easeOut);
        // The radius is applied before this frame draws, because returning true lets the frame go
        // ahead.
        newDetailsLayout.setRevealRadius(revealStartRadius);

        AnimatorSet rowAway = new AnimatorSet();
        // These four animators are only grouped here. They run in parallel, and copyIn starts only
        // after the longest of them ends.
        rowAway.playTogether(otherViewsAnimatorSet, revealAnimator, selectedDrawableAnimator, detailsAnimator);

        // 255 to 0 covers a drawable's whole alpha range, so the colour layer ends fully
        // transparent.
        ObjectAnimator fadeOut = ObjectAnimator.ofInt(newDrawable, "alpha", 255, 0);
        fadeOut.setInterpolator(easeIn);
        AnimatorSet copyIn = new AnimatorSet();
        copyIn.playTogether(copyReveal, fadeOut,
                ObjectAnimator.ofFloat(newDetailsLayout, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(newDetailsLayout, View.TRANSLATION_Y, 0));

        AnimatorSet transition = new AnimatorSet();
        // Sequential play keeps the copy still until the row-away group has finished.
        transition.playSequentially(rowAway, copyIn);
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An Animator also calls onAnimationEnd after a cancel, so the section opens in
                // that case too.
                FeedListFragment.openSection(fragment, position, true);
            }
        });
        transition.start();
        // True lets the current frame draw, with the offsets and radius already set above.
        return true;
    }
}
