package unnamed;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionHelper extends MediaDescriptionCompat2 {

    public static Uri getMediaUri2(Object mediaId) {
        return ((MediaDescription) mediaId).getMediaUri();
    }

}
