/*
 * Rebuilds FeedEntity objects from a Parcel through FeedEntity's Parcel constructor and allocates
 * FeedEntity arrays of the requested size for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import psv.apps.belarusnews.model.entity.FeedEntity;

public final class FeedEntityCreator implements Parcelable.Creator<FeedEntity> {
    @Override
    public FeedEntity createFromParcel(Parcel source) {
        return new FeedEntity(source);
    }

    @Override
    public FeedEntity[] newArray(int size) {
        return new FeedEntity[size];
    }
}
