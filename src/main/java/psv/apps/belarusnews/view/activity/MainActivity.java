package psv.apps.belarusnews.view.activity;

import android.os.Bundle;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.base.BaseActivity;
import psv.apps.belarusnews.view.fragment.MainFragment;

/**
 * The launcher: the news screen of MainFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_container);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new MainFragment()).commit();
        }
    }
}
