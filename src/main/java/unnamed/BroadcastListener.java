/*
 * Reacts to purchase-update broadcasts by querying inventory again. It does this only while the
 * owner is not yet subscribed and its helper is still alive.
 */
package unnamed;

class BroadcastListener implements BillingListener {

    final BillingPresenter owner;

    BroadcastListener(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingEvent() {
        if (!owner.subscribed && owner.billingHelper != null) {
            owner.billingHelper.queryInventoryAsync(owner.inventoryListener);
        }
    }

}
