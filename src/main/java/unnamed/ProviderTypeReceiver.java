/*
 * Broadcast receiver that reloads the main fragment's news list when an intent names the source
 * currently shown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import psv.apps.belarusnews.view.fragment.MainFragment;

public class ProviderTypeReceiver extends BroadcastReceiver {

    final MainFragment fragment;

    public ProviderTypeReceiver(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which triggers a reload only if the current source is itself
        // -1.
        int provider_type = intent.getIntExtra("provider_type", -1);
        NewsListPresenter presenter = (NewsListPresenter) fragment.getPresenter();
        if (provider_type == presenter.getNewsSource()) {
            presenter.reloadSource();
        }
    }

}
