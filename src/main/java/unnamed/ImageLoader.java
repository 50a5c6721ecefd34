package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image loading, handed to Glide: with(context).load(url), then options, then
 * into(view) starts the request. Glide caches in memory and on disk (CustomGlideModule).
 */
public class ImageLoader {
    private final Context context;
    private final RequestOptions options = new RequestOptions();
    private Object model;
    private boolean bitmap;
    private boolean sized;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Decodes to a plain bitmap (no animated GIFs).
     */
    public ImageLoader asBitmap() {
        bitmap = true;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        options.placeholder(resId);
        return this;
    }

    /**
     * Integer.MIN_VALUE for both keeps the image's own size.
     */
    public ImageLoader override(int width, int height) {
        options.override(width, height);
        sized = true;
        return this;
    }

    /**
     * Serves from the caches only and never fetches.
     */
    public ImageLoader onlyUseCache() {
        options.onlyRetrieveFromCache(true);
        return this;
    }

    /**
     * A view that already has its size (a recycled list row) is loaded for that size: Glide
     * 4.0.0-RC1 would wait for the view to be laid out again, which a re-attached row whose size
     * did not change never is.
     */
    public void into(ImageView view) {
        if (!sized && view.getWidth() > 0 && view.getHeight() > 0) {
            options.override(view.getWidth(), view.getHeight());
        }
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> request = bitmap ? manager.asBitmap() : manager.asDrawable();
        request.load(model).apply(options).into(view);
    }
}
