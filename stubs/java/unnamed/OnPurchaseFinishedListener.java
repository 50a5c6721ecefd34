package unnamed;

/**
 * Stand-in for the billing library's callback: a purchase flow ended.
 */
public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(ApiError result, Purchase purchase);
}
