/*
 * Hosts a FavouritesFeedFragment in R.id.content for the source index passed in the "SOURCE"
 * intent extra, with 1 used when the extra is absent. Setup before the layout comes from
 * BaseActivity's onCreate, and the toolbar up arrow is routed to back navigation.
 */
package psv.apps.belarusnews.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.base.BaseActivity;

import unnamed.FavouritesFeedFragment;

public class FavouritesActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_container);
        Fragment favouritesFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Null only on first creation; after recreation the restored fragment is kept, so no
        // second feed is stacked.
        if (favouritesFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, FavouritesFeedFragment.newInstance(
                    getIntent().getIntExtra("SOURCE", 1))).commit();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

}
