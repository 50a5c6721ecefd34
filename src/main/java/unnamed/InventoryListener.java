package unnamed;

/**
 * Handles inventory results for BillingPresenter: it sets the owner subscribed when either known
 * product has a purchase. It ignores failed queries and results arriving after the helper was
 * disposed.
 */
class InventoryListener implements OnQueryInventoryFinishedListener {

    final BillingPresenter owner;

    InventoryListener(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(ApiError result, Inventory inventory) {
        if (owner.billingHelper == null || result.isFailure()) {
            return;
        }
        // With neither product present, nothing is changed, so this path never clears the flag.
        if (inventory.getPurchase(BillingPresenter.purchaseSku) != null) {
            owner.setSubscribed(true);
        } else if (inventory.getPurchase(BillingPresenter.alternateSku) != null) {
            owner.setSubscribed(true);
        }
    }

}
