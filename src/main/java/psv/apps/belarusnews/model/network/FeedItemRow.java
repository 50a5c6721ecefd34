package psv.apps.belarusnews.model.network;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FeedItemRowCreator;

/**
 * One row of an article page: 1 text, 2 image, 3 iframe, 4 author, 6 comment. Text rows carry
 * HTML in text; image and iframe rows carry uri; comments also carry id, author, date and the
 * avatar in uri.
 */
public class FeedItemRow implements Parcelable {
    public static final Creator<FeedItemRow> CREATOR = new FeedItemRowCreator();

    public int type;
    public String text;
    public Uri uri;
    public String id;
    public String author;
    public String date;
    public boolean fromJson;

    public FeedItemRow() {
    }

    public FeedItemRow(Parcel parcel) {
        type = parcel.readInt();
        text = parcel.readString();
        uri = parcel.readParcelable(Uri.class.getClassLoader());
        id = parcel.readString();
        author = parcel.readString();
        date = parcel.readString();
        fromJson = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeParcelable(uri, flags);
        dest.writeString(id);
        dest.writeString(author);
        dest.writeString(date);
        dest.writeByte(fromJson ? (byte) 1 : (byte) 0);
    }
}
