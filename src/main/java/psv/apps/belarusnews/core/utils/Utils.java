/*
 * Static helpers used across the app: API-level checks, theme and dimension lookups, date
 * formatting and parsing, dp-to-pixel conversion, a stored image-download preference check and
 * whole-stream reading. The date helpers share three static format objects, and formatDateTime and
 * parseDateTime use the same pattern, so a string produced by one parses back with the other. The
 * display density is captured once, when the class loads. Loading the class also loads the native
 * "Utils" library that backs gfus.
 */
package psv.apps.belarusnews.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Scanner;

import psv.apps.belarusnews.R;

import android.support.v4.content.ContextCompat;
import unnamed.ThreadLocalDateFormatter;
import unnamed.ThreadLocalDateParser;

@SuppressWarnings("deprecation")
public class Utils {
    /**
     * Read from the system resources, so no Context is needed; dpToPx scales by this value.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    private static final ThreadLocalDateParser dateTimeFormat =
            new ThreadLocalDateParser("yyyy-MM-dd HH:mm:ss");
    private static final ThreadLocalDateFormatter dateFormat = new ThreadLocalDateFormatter(2);
    private static final ThreadLocalDateParser shortDateTimeFormat =
            new ThreadLocalDateParser("dd.MM.yy HH:mm");

    // Implemented in the native "Utils" library
    public static native String gfus(Context context, int source, int section);

    static {
        // Runs after the static fields above are set. If the library cannot be loaded, class
        // initialization fails and no method of this class can be used, gfus included.
        System.loadLibrary("Utils");
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getActionBarHeight(Context context) {
        int[] attribute = new int[] { R.attr.actionBarSize };
        TypedArray array = context.obtainStyledAttributes(new TypedValue().resourceId, attribute);
        // Returns -1 when the attribute resolves to no dimension.
        int height = array.getDimensionPixelSize(0, -1);
        // The TypedArray is recycled only after the value has been copied out.
        array.recycle();
        return height;
    }

    public static int getStatusBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.status_bar_size);
    }

    public static float clamp(float value, float min, float max) {
        // Takes the min with max first, then the max with min: clamp(5, 0, 3) gives min(5, 3) = 3,
        // then max(3, 0) = 3. If min exceeds max, min is returned.
        return Math.max(Math.min(value, max), min);
    }

    public static String formatDateTime(Date date) {
        return date != null ? dateTimeFormat.format(date) : null;
    }

    public static Date parseDateTime(String dateTime) {
        Date date;
        // The literal text "null" is treated like a null reference, so both give a null Date
        // instead of a parse error.
        if ((dateTime == null) || dateTime.equals("null")) {
            date = null;
        } else {
            try {
                date = dateTimeFormat.parse(dateTime);
            } catch (ParseException e) {
                // Only the message is kept, and callers get an unchecked exception instead of
                // ParseException.
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        return date;
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public static String formatShortDateTime(Date date) {
        return shortDateTimeFormat.format(date);
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px.
        return (int) (dp * displayDensity + 0.5f);
    }

    public static boolean shouldDownloadImages(final Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean result;
        // A missing key or 0 means always download, 1 means only while a Wi-Fi network is
        // connected or connecting, and 2 means never. Any other stored value also downloads.
        switch (preferences.getInt("downloadImagesType", 0)) {
            case 0:
                result = true;
                break;
            case 1:
                ConnectivityManager connManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    result = false;
                    // The first Wi-Fi network found connected or connecting ends the scan with
                    // true; if none is found, the result stays false.
                    for (Network network : connManager.getAllNetworks()) {
                        NetworkInfo networkInfo = connManager.getNetworkInfo(network);
                        // A network that disconnects while listed has no info any more.
                        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                && networkInfo.isConnectedOrConnecting()) {
                            result = true;
                            break;
                        }
                    }
                } else {
                    result = false;
                    // The pre-Lollipop path guards against both a null service and a null array.
                    if (connManager != null) {
                        NetworkInfo[] infos = connManager.getAllNetworkInfo();
                        if (infos != null) {
                            for (NetworkInfo info : infos) {
                                if (info.getType() == ConnectivityManager.TYPE_WIFI
                                        && info.isConnectedOrConnecting()) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                result = false;
                break;
            default:
                result = true;
        }
        return result;
    }

    public static boolean hasAccountsPermission(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String readStream(final InputStream inputStream) {
        String s = "";
        try {
            // "\\A" matches only at the start of input, so the single token is the whole stream,
            // decoded with the platform default charset. An empty stream throws
            // NoSuchElementException, which leaves the result as "".
            s = new Scanner(inputStream).useDelimiter("\\A").next();
        } catch (NoSuchElementException ignored) {
        }
        return s;
    }

    public static int getThemeColor(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows attribute references to the final value.
        if (theme.resolveAttribute(resId, typedValue, true)) {
            // Integer-typed values, which include inline color literals, hold the color directly
            // in data.
            if ((typedValue.type >= TypedValue.TYPE_FIRST_INT)
                    && (typedValue.type <= TypedValue.TYPE_LAST_INT)) {
                return typedValue.data;

            } else if (typedValue.type == TypedValue.TYPE_STRING) {
                // A string-typed value points to a resource file, such as a color state list, so
                // the color is loaded by its resource id.
                return ContextCompat.getColor(context, typedValue.resourceId);
            }
        }
        // 0 is returned for an unresolved attribute and for any other value type, and it cannot be
        // told apart from a transparent color.
        return 0;
    }
}
