package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the in-app billing helper of the app store. There is no store here, so it answers
 * unpaid: set-up succeeds, the inventory owns nothing, and a purchase flow starts the store's
 * purchase screen for a result and, whatever result comes back, ends without a purchase. Answers
 * arrive on the main thread, as the store's do.
 */
public class BillingHelper {
    /** The store's purchase screen; nothing here answers it unless the host does. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;
    private int purchaseRequestCode = -1;
    private OnPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) listener.onSetupFinished(new ApiError(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final OnQueryInventoryFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) listener.onQueryInventoryFinished(new ApiError(0, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
    }

    /**
     * Ends the purchase flow of requestCode: cancelled, or (any other result) no purchase data.
     * Returns false for results of other requests.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        purchaseRequestCode = -1;
        listener.onPurchaseFinished(resultCode == Activity.RESULT_CANCELED
                ? new ApiError(-1005, "User canceled.")
                : new ApiError(-1002, "No purchase data: the stand-in store sells nothing."), null);
        return true;
    }

    public void dispose() {
        disposed = true;
        purchaseListener = null;
    }
}
