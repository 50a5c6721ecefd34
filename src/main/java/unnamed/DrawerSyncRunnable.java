/*
 * Posted task that syncs the main fragment's drawer toggle state and then calls the fragment's
 * post-sync step, in that order.
 */
package unnamed;

import psv.apps.belarusnews.view.fragment.MainFragment;

public class DrawerSyncRunnable implements Runnable {

    final MainFragment fragment;

    public DrawerSyncRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainFragment.drawerToggleOf(fragment).syncState();
        MainFragment.afterDrawerSync(fragment);
    }

}
