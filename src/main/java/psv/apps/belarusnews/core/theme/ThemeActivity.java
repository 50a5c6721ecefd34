/*
 * Base activity that applies the stored light or dark theme before any other setup. It reads the
 * darkThemeEnabled preference, which defaults to false when unset.
 */
package psv.apps.belarusnews.core.theme;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import unnamed.ThemeUtils;

public abstract class ThemeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the chosen theme is in place before any views are created.
        ThemeUtils.applyTheme(this, PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "darkThemeEnabled", false));
        super.onCreate(savedInstanceState);
    }
}
