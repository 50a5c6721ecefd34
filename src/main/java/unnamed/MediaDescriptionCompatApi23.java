/*
 * Adds getMediaUri, a MediaDescription getter from API 23, using the same cast-and-forward
 * pattern, and inherits the API 21 helpers.
 */
package unnamed;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionCompatApi23 extends MediaDescriptionCompatApi21 {

    public static Uri getMediaUri(Object description) {
        return ((MediaDescription) description).getMediaUri();
    }

}
