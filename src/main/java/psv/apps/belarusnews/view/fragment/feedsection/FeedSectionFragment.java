package psv.apps.belarusnews.view.fragment.feedsection;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The articles of one section, opened at the item of the given position.
 */
public class FeedSectionFragment extends Fragment {

    public static FeedSectionFragment newInstance(Uri uri, int position) {
        FeedSectionFragment fragment = new FeedSectionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SECTION_URI", uri);
        arguments.putInt("POSITION", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
