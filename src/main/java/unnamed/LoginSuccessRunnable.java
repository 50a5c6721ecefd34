/*
 * Runs on the UI thread after an auth token arrives. It redraws the presenter's drawer section
 * adapter and shows a long login-success toast.
 */
package unnamed;

import android.widget.Toast;

import psv.apps.belarusnews.R;

class LoginSuccessRunnable implements Runnable {

    final AuthTokenCallback callback;

    LoginSuccessRunnable(AuthTokenCallback authTokenCallback) {
        this.callback = authTokenCallback;
    }

    @Override
    public void run() {
        callback.presenter.sectionAdapter.notifyDataSetChanged();
        Toast.makeText(callback.presenter.getActivity(), R.string.login_success, Toast.LENGTH_LONG).show();
    }
}
