package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import psv.apps.belarusnews.model.entity.FeedEntity;

/**
 * Untyped creator; createFromParcel and newArray hand off to the FeedEntity-typed methods below.
 */
public final class FeedEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createEntityArray(size);
    }

    public FeedEntity createEntity(Parcel source) {
        return new FeedEntity(source, null);
    }

    public FeedEntity[] createEntityArray(int size) {
        return new FeedEntity[size];
    }
}
