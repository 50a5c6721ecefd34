/*
 * Static helpers that build a MediaDescription through its Builder while callers hold both the
 * builder and the result only as Object. newBuilder creates the builder, the setters fill it, and
 * build returns the MediaDescription. Every helper but newBuilder casts its argument, so passing
 * any other object throws ClassCastException. MediaDescription exists only from API level 21.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

public class MediaDescriptions {

    // MediaDescription.Builder##methods
    public static Object newBuilder() {
        return new MediaDescription.Builder();
    }

    public static void setMediaId(Object o, String mediaId) {
        ((MediaDescription.Builder) o).setMediaId(mediaId);
    }

    public static void setTitle(Object o, CharSequence title) {
        ((MediaDescription.Builder) o).setTitle(title);
    }

    public static void setSubtitle(Object o, CharSequence subtitle) {
        ((MediaDescription.Builder) o).setSubtitle(subtitle);
    }

    public static void setDescription(Object o, CharSequence description) {
        ((MediaDescription.Builder) o).setDescription(description);
    }

    public static void setIconBitmap(Object o, Bitmap icon) {
        ((MediaDescription.Builder) o).setIconBitmap(icon);
    }

    public static void setIconUri(Object o, Uri iconUri) {
        ((MediaDescription.Builder) o).setIconUri(iconUri);
    }

    public static void setExtras(Object o, Bundle extras) {
        ((MediaDescription.Builder) o).setExtras(extras);
    }

    public static Object build(Object o) {
        return ((MediaDescription.Builder) o).build();
    }
}
