/*
 * Handles single and double taps on an image shown through a PhotoViewAttacher, reading its
 * listeners, display rectangle and scale limits on each event. A single tap inside the drawn image
 * goes to the photo tap listener, otherwise to the view tap listener; a double tap steps the zoom
 * level.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Responsible for dealing with double tap
 * and single tap events when user is viewing image.
 */
public class GestureTapListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher attacher;

    public GestureTapListener(PhotoViewAttacher attacher) {
        this.setAttacher(attacher);
    }

    public void setAttacher(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (null != attacher) {
            ImageView imageView = attacher.getImageView();

            if (null != attacher.getOnPhotoTapListener()) {
                RectF displayRect = attacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    if (displayRect.contains(x, y)) {
                        // Coordinates are reported as fractions of the drawn image: with left 100
                        // and width 400, a tap at x 300 gives 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }

            // Reached when there is no photo tap listener or the tap lies outside the image; the
            // view tap listener gets raw view coordinates and the event is still reported as
            // unhandled.
            if (null != attacher.getOnViewTapListener()) {
                attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (null == attacher) return false;

        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();

            // Cycles minimum to medium to maximum and back: with medium 1.75 and maximum 3, a
            // scale of 1 goes to 1.75, 1.75 goes to 3, and 3 or more goes to the minimum, each
            // animated around the tap point.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if ((scale >= attacher.getMediumScale()) && (scale < attacher.getMaximumScale())) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
