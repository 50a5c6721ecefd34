package unnamed;

class BroadcastListener implements BillingBroadcastListener {

    final BillingPresenter owner;

    BroadcastListener(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBroadcastReceived() {
        if (!owner.subscribed && owner.billingHelper != null) {
            owner.billingHelper.queryInventoryAsync(owner.inventoryListener);
        }
    }

}
