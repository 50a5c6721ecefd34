/*
 * Parcelable creator for MediaDescriptionCompat that chooses how to read the parcel by the running
 * API level.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionCreator implements Parcelable.Creator<MediaDescriptionCompat>
{
	@Override
	public MediaDescriptionCompat createFromParcel(Parcel in)
	{
		// Below Lollipop the compat class's own creator reads the parcel; from Lollipop on it is
		// read as a platform media description and then wrapped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			return MediaDescriptionCompat.CREATOR.createFromParcel(in);
		}
		else
		{
			return MediaDescriptionCompat.fromMediaDescription(MediaDescriptionCompatApi21.createFromParcel(in));
		}
	}

	@Override
	public MediaDescriptionCompat[] newArray(int size)
	{
		return new MediaDescriptionCompat[size];
	}
}
