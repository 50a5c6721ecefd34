/*
 * Slideshow that stacks one full-size ImageView per URL in this frame and gives each a random slow
 * zoom and pan. The handler runs nextImageRunnable to step between images, and each step after the
 * first crossfades from the previous image to the next. The shared state is running, paused and
 * currentIndex: setLoadedImages resets it for new URLs, pause and resume gate stepping, and
 * detaching removes all views so the next step rebuilds them.
 */
package psv.apps.belarusnews.core.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import psv.apps.belarusnews.R;

import unnamed.ImageLoader;
import unnamed.RestartAnimationRunnable;

/**
 * Image slideshow with Ken Burns effect.
 */
public class KenBurnsView extends FrameLayout {

    /**
     * Length in milliseconds of each zoom and pan.
     */
    private final int displayDuration = 10000;
    private final int fadeDuration = 400;
    private final Random random = new Random();
    private final Runnable nextImageRunnable = new RestartAnimationRunnable(this);
    /**
     * A MULTIPLY filter with mid-grey roughly halves each colour channel, so a channel value of
     * 200 becomes about 100 and the image is darkened.
     */
    private final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
            Color.argb(255, 127, 127, 127), PorterDuff.Mode.MULTIPLY);
    private final Handler handler;
    private final List<ImageView> imageViews;
    private ViewPropertyAnimator imageAnimator;
    private AnimatorSet crossfadeAnimator;
    private boolean paused;
    private boolean running;
    /**
     * -1 means no image has been shown yet, so the next step takes the first-image path.
     */
    private int currentIndex = -1;
    private String[] imageUrls;

    // Accessor used by the slideshow runnable
    public static void showNextImageOf(KenBurnsView view) {
        view.showNextImage();
    }

    public KenBurnsView(Context context) {
        this(context, null);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KenBurnsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
        imageViews = new ArrayList<>();
    }

    public void setLoadedImages(String... imageUrls) {
        // Compares contents, so passing the same URLs again leaves a running slideshow untouched.
        if (!Arrays.equals(imageUrls, this.imageUrls)) {
            running = false;
            paused = false;
            clearImages();
            // Views beyond the new URLs would show blank; the next step starts over on the rest.
            while (imageViews.size() > (imageUrls == null ? 0 : imageUrls.length)) {
                removeView(imageViews.remove(imageViews.size() - 1));
            }
            currentIndex = -1;
            // Removes any pending step so the old sequence cannot advance after the reset.
            handler.removeCallbacks(nextImageRunnable);
            this.imageUrls = imageUrls;
            loadImages();
            startSlideshow();
        }
    }

    private void loadImages() {
        // The primary colour shows until the first step sets the background to transparent.
        setBackgroundResource(R.color.primary);
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                // Reuses existing views by position and creates more as needed, so after the
                // trimming loop there is exactly one view per URL.
                ImageView imageView = getOrCreateImageView(i);
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.INVISIBLE);
                ImageLoader.with(getContext())
                        .load(imageUrls[i])
                        .placeholder(R.drawable.image_selected_fg)
                        .into(imageView);
            }
        }
    }

    private void showNextImage() {
        if (currentIndex == -1) {
            // The views are gone after a detach, so they are rebuilt from the stored URLs.
            if (imageViews.isEmpty()) {
                loadImages();
            }
            if (!imageViews.isEmpty()) {
                running = true;
                setBackgroundColor(Color.TRANSPARENT);
                // Starts from the last view, which was added last and so is drawn on top of the
                // others.
                currentIndex = imageViews.size() - 1;
                View currentImage = imageViews.get(currentIndex);
                currentImage.setVisibility(View.VISIBLE);
                startKenBurns(currentImage);
            }
        } else if (imageViews.isEmpty()) {
            // There are no views to step through, so stepping stops until resume().
            pause();
        } else {
            int previousIndex = currentIndex;
            // Wraps around: with 3 views, index 2 goes to 0.
            currentIndex = (currentIndex + 1) % imageViews.size();
            View currentImage = imageViews.get(currentIndex);
            // Set to alpha 0 before startKenBurns makes it VISIBLE, so it fades in rather than
            // popping in.
            currentImage.setAlpha(0);
            View previousImage = imageViews.get(previousIndex);
            startKenBurns(currentImage);
            // Cancels any unfinished crossfade so that two fades do not drive the same views.
            if (crossfadeAnimator != null) {
                crossfadeAnimator.cancel();
            }
            crossfadeAnimator = new AnimatorSet();
            crossfadeAnimator.setDuration(fadeDuration);
            crossfadeAnimator.playTogether(
                    ObjectAnimator.ofFloat(previousImage, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(currentImage, "alpha", 0, 1)
            );
            crossfadeAnimator.start();
        }
    }


    private float randomScale() {
        // Gives a scale in [1.2, 1.5), so the image always overfills the view.
        return 1.2f + (random.nextFloat() * 0.29999995f);
    }

    private float randomOffset(int size, float scale) {
        // Stays within half the overflow, so the scaled image still covers the view. Width 1000 at
        // scale 1.4 overflows by 400 and gives an offset in [-200, 200).
        return size * (scale - 1) * (random.nextFloat() - 0.5f);
    }

    public void startKenBurns(View imageView) {
        float startScale = randomScale();
        float endScale = randomScale();

        // Before layout, the view's size is 0, so every offset is 0.
        float startTranslationX = randomOffset(imageView.getWidth(), startScale);
        float startTranslationY = randomOffset(imageView.getHeight(), startScale);
        float endTranslationX = randomOffset(imageView.getWidth(), endScale);
        float endTranslationY = randomOffset(imageView.getHeight(), endScale);

        applyKenBurns(imageView, displayDuration,
                startScale, endScale,
                startTranslationX, startTranslationY,
                endTranslationX, endTranslationY);
    }

    private void applyKenBurns(View imageView,
                               long duration,
                               float startScale,
                               float endScale,
                               float startTranslationX,
                               float startTranslationY,
                               float endTranslationX,
                               float endTranslationY) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleX(startScale);
        imageView.setScaleY(startScale);
        imageView.setTranslationX(startTranslationX);
        imageView.setTranslationY(startTranslationY);
        // Kept so pause() can cancel it. Only the most recent animator is held.
        imageAnimator = imageView.animate()
                .translationX(endTranslationX)
                .translationY(endTranslationY)
                .scaleX(endScale)
                .scaleY(endScale)
                .setDuration(duration);
        imageAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the slideshow unless it was explicitly paused.
        if (!paused) {
            startSlideshow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
        imageViews.clear();
        removeAllViews();
        // With no views left, the step after resume() starts over and loads them again.
        currentIndex = -1;
    }

    private void startSlideshow() {
        // Posts only when views exist and no slideshow is running. When there are no views, the
        // primary colour shows instead.
        if (!imageViews.isEmpty() && !running) {
            running = true;
            handler.post(nextImageRunnable);
        } else {
            setBackgroundResource(R.color.primary);
        }
    }

    private ImageView getOrCreateImageView(int index) {
        ImageView imageView;
        if (index < imageViews.size()) {
            imageView = imageViews.get(index);
        } else {
            // Each new view's id is the class hash plus its position, so ids are consecutive.
            int id = getClass().hashCode() + imageViews.size();
            imageView = new ImageView(getContext());
            imageView.setId(id);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setColorFilter(colorFilter);
            imageView.setVisibility(View.INVISIBLE);
            imageViews.add(imageView);
            // MATCH_PARENT makes every image fill the frame, and each later view draws over the
            // earlier ones.
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return imageView;
    }

    /**
     * Drops the drawables but keeps the views for reuse.
     */
    public void clearImages() {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(null);
        }
    }

    public void pause() {
        // Repeated calls do nothing. This cancels both animations and any pending step.
        if (!paused) {
            if (imageAnimator != null) {
                imageAnimator.cancel();
            }
            if (crossfadeAnimator != null) {
                crossfadeAnimator.cancel();
            }
            handler.removeCallbacks(nextImageRunnable);
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            // Posts the step immediately, without the usual display delay.
            handler.post(nextImageRunnable);
            paused = false;
        }
    }

    public void scheduleNextImage() {
        // Posts the next step 10000 - 2 * 400 = 9200 ms later.
        handler.postDelayed(nextImageRunnable, displayDuration - 2 * fadeDuration);
    }
}
