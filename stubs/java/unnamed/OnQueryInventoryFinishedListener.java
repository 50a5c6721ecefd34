package unnamed;

/**
 * Stand-in for the billing library's callback: the owned purchases were read.
 */
public interface OnQueryInventoryFinishedListener {
    void onQueryInventoryFinished(ApiError result, Inventory inventory);
}
