/*
 * Broadcast receiver that ignores the intent's contents and tells its BillingListener that a
 * billing event happened. A null listener makes each broadcast a no-op.
 */
package psv.apps.belarusnews.core.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BillingListener;

public class IabBroadcastReceiver extends BroadcastReceiver {

    private final BillingListener listener;

    public IabBroadcastReceiver(BillingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBillingEvent();
        }
    }
}
