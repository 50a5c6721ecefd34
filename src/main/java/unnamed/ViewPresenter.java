/*
 * Base presenter that holds its view weakly and receives lifecycle calls through package-private
 * final methods, which forward to overridable hooks. bound is true exactly when a view reference
 * is held, since takeView sets both and dropView clears both.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public abstract class ViewPresenter<V extends MvpView> {
    private final AppCompatActivity activity;

    public ViewPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    private WeakReference<V> viewReference = null;
    private boolean bound;

    public boolean isBound() {
        return bound;
    }

    /**
     * Because any held reference is dropped first, onTakeView runs on every call. For example,
     * takeView(a) then takeView(b) runs onTakeView(a), then onDropView, then onTakeView(b).
     */
    final void takeView(V view, Bundle bundle) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        if (viewReference != null) {
            // The previous view may have been collected; its binding is dropped all the same.
            V previous = viewReference.get();
            dropView(previous != null ? previous : view);
        }
        viewReference = new WeakReference<>(view);
        if (!bound) {
            onTakeView(view, bundle);
            bound = true;
        }
    }

    final void saveState(Bundle bundle) {
        onSaveState(bundle);
    }

    /**
     * Clears the binding before onDropView, so the next takeView calls onTakeView again.
     */
    final void dropView(V view) {
        if (view == null) {
            throw new NullPointerException("dropped mViewReference must not be null");
        }
        bound = false;
        viewReference = null;
        onDropView();
    }

    final void create(Bundle bundle) {
        onCreate(bundle);
    }

    protected void onCreate(Bundle bundle) {
    }

    protected void onTakeView(V view, Bundle bundle) {
    }

    protected void onDropView() {
    }

    protected void onSaveState(Bundle bundle) {
    }

    /**
     * Throws before takeView or after dropView. Returns null if the weakly held view has been
     * garbage collected while still bound.
     */
    protected final V getView() {
        if (viewReference == null) {
            throw new NullPointerException("getView called when mViewReference is null. "
                    + "Ensure takeView(View mViewReference) is called first.");
        }
        return viewReference.get();
    }

    final void start() {
        onStart();
    }

    protected void onStart() {
    }

    final void stop() {
        onStop();
    }

    protected void onStop() {
    }

    protected AppCompatActivity getActivity() {
        return activity;
    }
}
