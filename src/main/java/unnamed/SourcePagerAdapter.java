/*
 * A pager with one page per enabled section of a source. The section list and base URI are fixed
 * at construction. Each page's feed URI is the base URI with the section id appended, and each
 * page's title is the section name upper-cased in the default locale.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Locale;

import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

public class SourcePagerAdapter extends BaseFeedPagerAdapter {

    private final ArrayList<Section> sections;
    private final int source;
    private final Uri baseUri;

    public SourcePagerAdapter(Context context, FragmentManager fm, int source) {
        super(fm);
        this.source = source;
        // 1 = tut.by pages, otherwise onliner pages
        sections = this.source == 1 ? TutbySections.getEnabledSections(context):
                OnlinerSections.getEnabledSections(context);
        // Must run after source is set. Only 0 and 1 map to a URI; any other value leaves
        // baseUri null.
        baseUri = resolveBaseUri();
    }

    @Override
    public int getCount() {
        // The page count is the size of the list captured at construction.
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getName().toUpperCase(Locale.getDefault());
    }

    @Override
    public Fragment getItem(int position) {
        // Example: a section with id 7 gives the base URI with /7 appended, and a new
        // FeedListFragment is built for it.
        Uri uri = ContentUris.withAppendedId(baseUri, sections.get(position).getId());
        Fragment fragment = FeedListFragment.newInstance(uri);
        return fragment;
    }

    @Override
    public int getMaxCount() {
        if (!sections.isEmpty()) {
            sections.get(0).getId();
        }

        return Integer.MAX_VALUE;
    }

    private Uri resolveBaseUri() {
        Uri uri = null;
        switch (source) {
            case 0:
                uri = OnlinerContract.onlinerSectionUri;
                break;
            case 1:
                uri = TutbyContract.tutbySectionUri;
                break;
        }
        return uri;
    }
}
