package unnamed;

/**
 * Stand-in for the ads library's listener of an interstitial. The ads stand-in never calls it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
