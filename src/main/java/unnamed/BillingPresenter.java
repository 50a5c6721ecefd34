/*
 * Presenter that tracks whether the user holds a subscription purchase and pushes that flag to a
 * BillingView. onTakeView restores the flag, builds the billing helper and starts setup.
 * PurchaseFinishedListener then calls queryInventory, which registers a purchase-update receiver
 * and queries inventory. InventoryListener and BroadcastListener read this presenter's fields
 * directly, and onDropView nulls billingHelper so their late callbacks return early.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import psv.apps.belarusnews.core.billing.IabBroadcastReceiver;

public class BillingPresenter<V extends BillingView> extends ViewPresenter<V> {

    /**
     * Product ids checked against inventory; only purchaseSku is bought through
     * launchPurchaseFlow.
     */
    static final String purchaseSku = PurchaseVerifier.decodeSecret("ERcFSBMVFQ==");
    static final String alternateSku = PurchaseVerifier.decodeSecret("AwMRCk2DYErjIIeGVVVO");
    boolean subscribed;

    /**
     * One shared listener, reused by the initial query and by every purchase-update broadcast.
     */
    final OnQueryInventoryFinishedListener inventoryListener = new InventoryListener(this);

    BillingHelper billingHelper;

    private IabBroadcastReceiver broadcastReceiver;

    public BillingPresenter(AppCompatActivity context) {
        super(context);
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        bundle.putBoolean("CHECKED", subscribed);
    }

    @Override
    protected void onTakeView(V view, Bundle savedInstanceState) {
        EventBus.getInstance().register(this);
        // Without saved state this is false. If the saved flag is true, it differs from the
        // field's false default, so onSubscriptionChanged fires once on restore.
        setSubscribed(savedInstanceState != null && savedInstanceState.getBoolean("CHECKED"));
        // the helper key is stored encoded in several parts
        billingHelper = new BillingHelper(getActivity(), PurchaseVerifier.decodeSecret("PTo/bCgaHH6sOP9qDBtwOPtDSnCkPhPfRPL/AX4wVQ0eKmncZEM3POBrW93RSPFEUuShLcWxCsTGJQQGKV4FAEpqPe17DLAiI5MMUidoBDFKFtHBDcgsAQaZIHvERIYWPHmMMQvVYYjWEaODREEIPtaLXYy1JYgLAM7=") +
                PurchaseVerifier.decodeSecret("EyY4GUpAAzcLGtAWOy9jYDOTMz63YRlOQYReZP8dKGWQGZIkXohoDiI7TS2zGYHqDGHpQ6lNMOkyAcZiMwk9JazpRgYCAE6eHCOmBtdXTifiMiljYxNzKvRZLRDnKFTYQnAXNGhPXSVLKPOJAvssHiN7AAhsLI3mDEO=") +
                PurchaseVerifier.decodeSecret("JkJPVAQmGWOhWLQiPKUQOnpSLuijJbMEZZ99Q59qToGQVMEUEjd5ONYYU10SPXs6P0xJKDLlBxeVGxq7GNfFVqW2VQPeXHUPZiCSPueMQya5E9t0SyftM6goDDrAKJdYVpwJXUh5NgbAME1YWJbMY8bzAXPSULYmSal=") +
                PurchaseVerifier.decodeSecret("Hz30VnaXZwq6GC3fXwDsFBjfVXI0Pik/TAO="));
        billingHelper.enableDebugLogging(false);
        // Setup completes asynchronously; queryInventory runs only from its callback.
        billingHelper.startSetup(new PurchaseFinishedListener(this));
    }

    @Override
    protected void onDropView() {

        if (broadcastReceiver != null) {
            try {
                // Unregistering is wrapped because it throws if the receiver was never registered
                // or was already removed.
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Nulling here is what the listeners' billingHelper null checks rely on to ignore
        // callbacks after the view is dropped.
        billingHelper = null;
        EventBus.getInstance().unregister(this);
    }

    void queryInventory(ApiError result) {
        if (result.isSuccess() && billingHelper != null) {
            // The receiver is created only after a successful setup, so onDropView may find it
            // still null.
            broadcastReceiver = new IabBroadcastReceiver(new BroadcastListener(this));
            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            getActivity().registerReceiver(broadcastReceiver, broadcastFilter);
            // Once subscribed, there is no inventory query, since InventoryListener can only set
            // the flag to true.
            if (!subscribed) {
                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The view is updated on every call, but the onSubscriptionChanged hook runs only when the
     * value actually flips.
     */
    void setSubscribed(boolean subscribed) {
        boolean changed = this.subscribed != subscribed;
        this.subscribed = subscribed;
        getView().setSubscribed(subscribed);
        if (changed) {
            onSubscriptionChanged();
        }
    }

    /**
     * Empty hook for subclasses that react to a subscription change.
     */
    protected void onSubscriptionChanged() {
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public final void launchPurchaseFlow() {
        if (billingHelper != null) {
            try {
                // The request code must match the one the helper sees in handleActivityResult,
                // which arrives through onActivityResultEvent.
                billingHelper.launchPurchaseFlow(getActivity(), purchaseSku, 11111, new PurchaseListener(this), "");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Activity results reach the presenter via the EventBus registration made in onTakeView; the
     * helper needs them to finish a purchase flow.
     */
    @EventSubscriber
    public void onActivityResultEvent(final ActivityResult activityResult) {
        if (billingHelper != null) {
            billingHelper.handleActivityResult(activityResult.requestCode, activityResult.resultCode,
                    activityResult.data);
        }
    }

}
