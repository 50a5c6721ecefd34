/*
 * Shows the settings screen. The light or dark theme and window background follow the
 * "darkThemeEnabled" preference, the toolbar becomes the action bar with an up arrow, and
 * SettingsFragment is placed in R.id.content. Both the up arrow and the back key go through
 * onBackPressed, which swaps in a custom transition when no fragment back-stack entry remains.
 */
package psv.apps.belarusnews.view.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import psv.apps.belarusnews.R;

import unnamed.SettingsFragment;

public class AppPreferencesActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Add day/night theme support
        final boolean darkThemeEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("darkThemeEnabled", false);
        // setTheme has to precede super.onCreate and setContentView so the inflated views use the
        // chosen theme.
        setTheme(darkThemeEnabled ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        getWindow().setBackgroundDrawableResource(darkThemeEnabled ? R.color.bg_drawer_dark : R.color.bg_drawer_light);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation; after a configuration change the restored
        // fragment already occupies the container.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // android.R.id.home is the toolbar's up arrow, handled as a back press.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // The count is read after super has popped an entry or finished the activity; when it is
        // zero the custom animation replaces the default transition.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            overridePendingTransition(R.anim.nav_bottom_enter, R.anim.nav_top_exit_bottom);
        }
    }

}
