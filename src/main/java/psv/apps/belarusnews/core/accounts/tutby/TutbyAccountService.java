/*
 * Bound service whose onBind gives every binding client the binder of a newly created
 * TutbyAccountAuthenticator.
 */
package psv.apps.belarusnews.core.accounts.tutby;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.TutbyAccountAuthenticator;

public class TutbyAccountService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new TutbyAccountAuthenticator(this).getIBinder();
	}
}
