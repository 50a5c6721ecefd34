/*
 * Static helpers that cast an Object to MediaDescription and forward to the matching getter.
 * Callers can therefore hold a description as Object and still read its id, texts, icon, extras
 * and parcel form. Each method makes one cast and one call and keeps no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Parameters are typed Object, so callers compile without naming MediaDescription, which exists
 * only from API 21. A non-MediaDescription argument throws ClassCastException.
 */
public class MediaDescriptionCompatApi21 {
    public static String getMediaId(Object o) {
        return ((MediaDescription)o).getMediaId();
    }

    public static CharSequence getTitle(Object o) {
        return ((MediaDescription)o).getTitle();
    }

    public static CharSequence getSubtitle(Object o) {
        return ((MediaDescription)o).getSubtitle();
    }

    public static CharSequence getDescription(Object o) {
        return ((MediaDescription)o).getDescription();
    }

    public static Bitmap getIconBitmap(Object o) {
        return ((MediaDescription)o).getIconBitmap();
    }

    public static Uri getIconUri(Object o) {
        return ((MediaDescription)o).getIconUri();
    }

    public static Bundle getExtras(Object o) {
        return ((MediaDescription)o).getExtras();
    }

    /**
     * Writes the description into the parcel; createFromParcel reads it back through
     * MediaDescription.CREATOR.
     */
    public static void writeToParcel(Object o, Parcel out, int flags) {
        ((MediaDescription)o).writeToParcel(out, flags);
    }

    public static Object createFromParcel(Parcel p) {
        // Reads from the parcel's current position.
        return MediaDescription.CREATOR.createFromParcel(p);
    }
}
