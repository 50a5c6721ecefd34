/*
 * Bound service that returns to each binding client the binder of a freshly made
 * AccountAuthenticator.
 */
package psv.apps.belarusnews.core.accounts.onliner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AccountAuthenticator;

public class OnlinerAccountService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new AccountAuthenticator(this).getIBinder();
	}
}
