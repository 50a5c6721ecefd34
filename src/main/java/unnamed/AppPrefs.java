/*
 * Stores two values in the default shared preferences: a fast-scroll flag that reads as true until
 * it is set, and an interstitial counter. Callers raise the counter with
 * incrementInterstitialCount, test it with shouldShowInterstitial and zero it with
 * resetInterstitialCount. Every write uses apply, so it is asynchronous.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {
    public static void setFastScrollEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fastScrollEnabled", enabled).apply();
    }

    public static boolean isFastScrollEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fastScrollEnabled", true);
    }

    public static boolean shouldShowInterstitial(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The comparison is strictly greater, so starting from the default of 0 it takes eleven
        // increments before this returns true.
        return prefs.getInt("interstitialCount", 0) > 10;
    }

    public static void incrementInterstitialCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("interstitialCount", 1 + prefs.getInt("interstitialCount", 0)).apply();
    }

    public static void resetInterstitialCount(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("interstitialCount", 0).apply();
    }
}
