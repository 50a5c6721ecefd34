/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip saved state by passing the parcel to its
 * constructor, and allocates typed arrays on request.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import psv.apps.belarusnews.core.ui.widget.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState>
{
	@Override
	public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in)
	{
		return new PagerSlidingTabStrip.SavedState(in);
	}

	@Override
	public PagerSlidingTabStrip.SavedState[] newArray(int size)
	{
		return new PagerSlidingTabStrip.SavedState[size];
	}
}
