/*
 * Holds one news item and can be built from raw fields, from a ContentValues row or from a Parcel.
 * Each constructor derives publishDate and formattedDate from the pubDate string through Utils;
 * these two fields are never parceled. writeToParcel and the Parcel constructor must keep the same
 * field order. sourceId selects the account type, token type and content URI, and only 0 and 1 are
 * accepted. The natural ordering puts newer items first.
 */
package psv.apps.belarusnews.model.entity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.Date;

import psv.apps.belarusnews.core.utils.Utils;

import unnamed.FeedEntityCreator;
import unnamed.OnlinerContract;
import unnamed.TutbyContract;

/**
 * Raw Comparable: compareTo casts its argument, so comparing with anything other than a FeedEntity
 * throws ClassCastException.
 */
public class FeedEntity implements Parcelable, Comparable {
    public final int sourceId;
    public final String title;
    public final String formattedDate;
    public final Date publishDate;
    public final String pubDate;
    public final String description;
    public final String link;
    public boolean read;
    public boolean favourite;
    public String thumbnail;
    public final String category;
    public final String author;
    public long rowId;
    public static final Creator<FeedEntity> CREATOR = new FeedEntityCreator();

    public FeedEntity(long rowId, int source, String title, String pubDate,
                      String category, String description, String link, String author, String thumbnail) {
        this.rowId = rowId;
        this.sourceId = source;
        // Null or empty text fields become "" here, and "&nbsp;" in the title becomes a space.
        this.title = TextUtils.isEmpty(title) ? "" : title.replaceAll("&nbsp;", " ");
        this.pubDate = pubDate;
        // parseDateTime gives null for a null pubDate or the text "null". It throws
        // IllegalArgumentException if the text does not match "yyyy-MM-dd HH:mm:ss". In this
        // constructor, read and favourite keep their default of false.
        this.publishDate = Utils.parseDateTime(this.pubDate);
        this.formattedDate = Utils.formatDate(this.publishDate);
        this.category = TextUtils.isEmpty(category) ? "" : category;
        this.description = TextUtils.isEmpty(description) ? "" : description;
        this.link = TextUtils.isEmpty(link) ? "" : link;
        this.author = TextUtils.isEmpty(author) ? "" : author;
        this.thumbnail = TextUtils.isEmpty(thumbnail) ? "" : thumbnail;
    }

    public FeedEntity(ContentValues values) {
        // The getAs methods return boxed values, so a missing _ID, source, favourite or read
        // column throws NullPointerException on unboxing.
        this.rowId = values.getAsLong(BaseColumns._ID);
        this.sourceId = values.getAsInteger("source");
        String title = values.getAsString("title");
        this.title = TextUtils.isEmpty(title) ? "" : title.replaceAll("&nbsp;", " ");
        this.pubDate = values.getAsString("pubDate");
        this.publishDate = Utils.parseDateTime(this.pubDate);
        this.formattedDate = Utils.formatDate(this.publishDate);
        // Unlike title, these columns are taken as stored, so a null value stays null and is not
        // turned into "".
        this.category = values.getAsString("category");
        this.description = values.getAsString("description");
        this.link = values.getAsString("link");
        this.author = values.getAsString("creator");
        this.thumbnail = values.getAsString("thumbnail");
        // Only a stored value of exactly 1 counts as true.
        this.favourite = values.getAsInteger("favourite") == 1;
        this.read = values.getAsInteger("read") == 1;
    }

    public FeedEntity(Parcel parcel) {
        // Fields are read in the exact order writeToParcel writes them, so a new field must go in
        // the same position in both methods.
        this.rowId = parcel.readLong();
        this.sourceId = parcel.readInt();
        this.title = parcel.readString();
        this.pubDate = parcel.readString();
        this.publishDate = Utils.parseDateTime(this.pubDate);
        this.formattedDate = Utils.formatDate(this.publishDate);
        this.category = parcel.readString();
        this.description = parcel.readString();
        this.link = parcel.readString();
        this.author = parcel.readString();
        this.thumbnail = parcel.readString();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        this.favourite = parcel.readByte() != 0;
        this.read = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rowId);
        dest.writeInt(this.sourceId);
        dest.writeString(this.title);
        dest.writeString(this.pubDate);
        dest.writeString(this.category);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.author);
        dest.writeString(this.thumbnail);
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
    }

    @Override
    public int compareTo(Object object) {
        return compareByDate((FeedEntity) object);
    }

    public int compareByDate(FeedEntity feedEntity) {
        // The arguments are reversed so that newer items sort first: an item from 10:00 compared
        // with one from 09:00 returns a negative value. Both publishDate values must be non-null.
        return feedEntity.publishDate.compareTo(this.publishDate);
    }

    public String getAccountType() {
        String result;
        // Any sourceId other than 0 or 1 throws here, and also in getAuthTokenType and
        // getContentUri.
        switch (this.sourceId) {
            case 0:
                result = "by.onliner";
                break;
            case 1:
                result = "by.tut";
                break;
            default:
                throw new IllegalArgumentException("Unknown source");
        }
        return result;
    }

    public String getAuthTokenType() {
        switch (this.sourceId) {
            case 0:
            case 1:
                return "Full access";
            default:
                throw new IllegalArgumentException("Unknown source");
        }
    }

    public Uri getContentUri() {
        Uri uri;
        switch (this.sourceId) {
            case 0:
                // rowId is appended as the last path segment of the source's base URI.
                uri = ContentUris.withAppendedId(OnlinerContract.onlinerUri, this.rowId);
                break;
            case 1:
                uri = ContentUris.withAppendedId(TutbyContract.tutbyUri, this.rowId);
                break;
            default:
                throw new IllegalArgumentException("Unknown source");
        }
        return uri;
    }
}
