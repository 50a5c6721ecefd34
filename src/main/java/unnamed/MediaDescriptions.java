package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

/**
 * Static wrappers around MediaDescription.Builder. Callers see only Object, so they need no
 * reference to the framework class.
 */
public class MediaDescriptions {

    // MediaDescription.Builder##methods
    public static Object newBuilder() {
        // Pass only the object returned here to the methods below. Any other object makes their
        // casts throw ClassCastException.
        return new MediaDescription.Builder();
    }

    public static void setMediaId2(Object o, String mediaId) {
        ((MediaDescription.Builder) o).setMediaId(mediaId);
    }

    public static void setTitle2(Object o, CharSequence title) {
        ((MediaDescription.Builder) o).setTitle(title);
    }

    public static void setSubtitle2(Object o, CharSequence subtitle) {
        ((MediaDescription.Builder) o).setSubtitle(subtitle);
    }

    public static void setDescription2(Object o, CharSequence description) {
        ((MediaDescription.Builder) o).setDescription(description);
    }

    public static void setIconBitmap2(Object o, Bitmap icon) {
        ((MediaDescription.Builder) o).setIconBitmap(icon);
    }

    public static void setIconUri2(Object o, Uri iconUri) {
        ((MediaDescription.Builder) o).setIconUri(iconUri);
    }

    public static void setExtras2(Object o, Bundle extras) {
        ((MediaDescription.Builder) o).setExtras(extras);
    }

    public static Object build2(Object o) {
        return ((MediaDescription.Builder) o).build();
    }
}
