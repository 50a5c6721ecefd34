package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import psv.apps.belarusnews.core.ui.widget.RevealLayout;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

/**
 * Ends the selected row's part of the open-item transition: once its reveal has shrunk it, the
 * row is hidden and the copy stands in its place. A cancelled transition puts the row back and
 * removes the copy.
 */
public class SectionAnimatorListener extends AnimatorListenerAdapter {
    final FeedListFragment fragment;
    final RevealLayout revealedView;
    final RevealLayout newDetailsLayout;
    private boolean cancelled;

    public SectionAnimatorListener(FeedListFragment fragment, RevealLayout revealedView, RevealLayout newDetailsLayout) {
        this.fragment = fragment;
        this.revealedView = revealedView;
        this.newDetailsLayout = newDetailsLayout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        revealedView.clearReveal();
        revealedView.setForeground(null);
        if (fragment.itemContainer != null) {
            fragment.itemContainer.removeView(newDetailsLayout);
        }
        fragment.getPresenter().setPaused(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            revealedView.setAlpha(0);
        }
    }
}
