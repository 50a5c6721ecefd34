package unnamed;

import android.support.v4.view.GravityCompat;

import psv.apps.belarusnews.view.fragment.MainFragment;

/**
 * Posted task that opens the main fragment's drawer from the start edge.
 */
public class OpenDrawerRunnable implements Runnable {

    final MainFragment fragment;

    public OpenDrawerRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerLayout.openDrawer(GravityCompat.START);
    }

}
