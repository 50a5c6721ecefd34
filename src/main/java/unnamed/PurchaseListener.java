/*
 * Purchase-flow callback for BillingPresenter: on success for purchaseSku it marks the view
 * subscribed. Results after the helper is disposed, or failed results, are dropped.
 */
package unnamed;

class PurchaseListener implements OnPurchaseFinishedListener {

    final BillingPresenter owner;

    PurchaseListener(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseFinished(ApiError result, Purchase purchase) {
        if (owner.billingHelper == null || result.isFailure()) {
            return;
        }
        // A purchase of any other product leaves the view unchanged.
        if (purchase.getSku().equals(BillingPresenter.purchaseSku)) {
            ((BillingView) owner.getView()).setSubscribed(true);
        }
    }

}
