package unnamed;

import android.net.Uri;

import java.util.Arrays;

/**
 * A content query and the flags that steer CachingLoader. Two params are equal when they ask for
 * the same rows (uri, projection, selection and its arguments), whatever their flags and order.
 */
public class QueryParams extends RequestState {
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    public boolean distinct;
    public boolean notifyChange;
    public boolean notifyDescendants;
    public boolean skipCache;
    public boolean reloadFromDatabase;
    public boolean loadMore;

    public QueryParams(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryParams)) return false;
        QueryParams other = (QueryParams) o;
        return uri.equals(other.uri) && Arrays.equals(projection, other.projection)
                && (selection == null ? other.selection == null : selection.equals(other.selection))
                && Arrays.equals(selectionArgs, other.selectionArgs);
    }

    @Override
    public int hashCode() {
        return uri.hashCode() * 31 + (selection == null ? 0 : selection.hashCode());
    }

    @Override
    public String toString() {
        return uri + (selection == null ? "" : " where " + selection);
    }
}
