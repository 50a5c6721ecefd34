/*
 * Posted task that moves a KenBurnsView to its next image and then asks the view to schedule the
 * following one.
 */
package unnamed;

import psv.apps.belarusnews.core.ui.widget.KenBurnsView;

public class RestartAnimationRunnable implements Runnable {
    final KenBurnsView view;

    public RestartAnimationRunnable(KenBurnsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        KenBurnsView.showNextImageOf(view);
        view.scheduleNextImage();
    }
}
