package unnamed;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Compile-only declaration for GestureTapListener: only the members it calls, and the two
 * listener types they return.
 */
public interface ImageAttacher {
    ImageView getImageView();

    RectF getDisplayRect();

    OnPhotoTapListener getOnPhotoTapListener();

    OnViewTapListener getOnViewTapListener();

    float getScale();

    float getMinimumScale();

    float getMediumScale();

    float getMaximumScale();

    void setScale(float scale, float focalX, float focalY, boolean animate);

    interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    interface OnViewTapListener {
        void onViewTap(ImageView view, float x, float y);
    }
}
