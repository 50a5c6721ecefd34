/*
 * Reads and switches the app's light or dark theme.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import psv.apps.belarusnews.R;

public class ThemeUtils
{
	public static boolean isDarkTheme(Context context)
	{
		TypedValue typedValue = new TypedValue();
		// The flag comes from the styled attribute darkThemeEnabled, with false as the fallback
		// when it is absent; the TypedArray is recycled straight after.
		TypedArray a = context.obtainStyledAttributes(typedValue.resourceId,
				new int[] { R.attr.darkThemeEnabled });
		boolean isDarkTheme = a.getBoolean(0, false);
		a.recycle();
		return isDarkTheme;
	}

	public static void applyTheme(Activity activity, boolean useDarkTheme)
	{
		// The choice is persisted under darkThemeEnabled using apply, which writes asynchronously.
		// The matching theme and window background are then set on the activity; setTheme affects
		// only views inflated afterwards.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("darkThemeEnabled", useDarkTheme).apply();

		activity.setTheme(useDarkTheme ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
		activity.getWindow().setBackgroundDrawableResource(useDarkTheme ? R.color.bg_color_dark :
				R.color.bg_color_light);
	}
}
