/*
 * Supplies an MvpFragment with its presenter, the view that presenter binds, and the activity.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

public interface ViewComponent<V extends MvpView, P extends ViewPresenter<V>> {
    P getPresenter();

    V getView();

    AppCompatActivity getActivity();
}
