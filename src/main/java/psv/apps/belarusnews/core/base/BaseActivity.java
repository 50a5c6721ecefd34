/*
 * Base activity that builds a per-activity dependency component and routes host events to other
 * code. onCreate builds the component before the superclass runs, so getComponent() can serve it
 * from then on. Activity results are posted on the shared EventBus, and a back press goes first to
 * the fragment in R.id.content when it implements BackPressHandler.
 */
package psv.apps.belarusnews.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.theme.ThemeActivity;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityModule;
import unnamed.ActivityResult;
import unnamed.AppComponent;
import unnamed.BackPressHandler;
import unnamed.ComponentProvider;
import unnamed.EventBus;

public abstract class BaseActivity extends ThemeActivity
        implements ComponentProvider {

    private ActivityComponent component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate because fragments restored inside super.onCreate may ask
        // this ComponentProvider for the component, and until then it would be null.
        component = createComponent();
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses can override this to supply a different component.
     */
    protected ActivityComponent createComponent() {
        return ActivityComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    public ActivityComponent getActivityComponent() {
        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Posted before super, so bus subscribers see the result alongside the default dispatch to
        // fragments.
        EventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected AppComponent getAppComponent() {
        return BNApp.fromContext(this).getComponent();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment content = fm.findFragmentById(R.id.content);
        // The default back behaviour runs when the content slot is empty or its fragment does not
        // handle back presses.
        if (content == null || !(content instanceof BackPressHandler)) {
            super.onBackPressed();
            return;
        }
        BackPressHandler handler = (BackPressHandler) content;
        // A false return means the fragment declined, so the default behaviour still runs.
        if (!handler.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
