package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * Untyped creator; createFromParcel and newArray hand off to the FeedItemRow-typed methods below.
 */
public final class FeedItemRowCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItemRow(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createItemRowArray(size);
    }

    public FeedItemRow createItemRow(Parcel source) {
        return new FeedItemRow(source);
    }

    public FeedItemRow[] createItemRowArray(int size) {
        return new FeedItemRow[size];
    }
}
