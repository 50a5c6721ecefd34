/*
 * Recreates FeedItemRow objects from a Parcel via FeedItemRow's Parcel constructor and sizes empty
 * FeedItemRow arrays for the Parcelable mechanism.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import psv.apps.belarusnews.model.network.FeedItemRow;

public final class FeedItemRowCreator implements Parcelable.Creator<FeedItemRow> {
    @Override
    public FeedItemRow createFromParcel(Parcel source) {
        return new FeedItemRow(source);
    }

    @Override
    public FeedItemRow[] newArray(int size) {
        return new FeedItemRow[size];
    }
}
