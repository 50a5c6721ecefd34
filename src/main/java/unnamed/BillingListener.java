package unnamed;

/**
 * Told by IabBroadcastReceiver that the store's purchases changed.
 */
public interface BillingListener {
    void onBillingEvent();
}
