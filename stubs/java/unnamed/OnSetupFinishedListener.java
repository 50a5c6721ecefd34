package unnamed;

/**
 * Stand-in for the billing library's callback: set-up of the billing helper finished.
 */
public interface OnSetupFinishedListener {
    void onSetupFinished(ApiError result);
}
