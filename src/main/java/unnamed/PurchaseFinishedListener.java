/*
 * Setup-finished callback that hands the setup result to BillingPresenter.queryInventory, which
 * starts the inventory check only on success.
 */
package unnamed;

class PurchaseFinishedListener implements OnSetupFinishedListener {

    final BillingPresenter owner;

    PurchaseFinishedListener(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSetupFinished(ApiError result) {
        owner.queryInventory(result);
    }

}
