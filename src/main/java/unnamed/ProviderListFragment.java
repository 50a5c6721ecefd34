/*
 * Shows a reorderable list of news sections for one provider, chosen by the provider type stored
 * in its arguments. The section list and adapter are shared with the click and drop listeners,
 * which change sections in place and then call savePreferences to store every section's order and
 * enabled flag and broadcast the change.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;

public class ProviderListFragment extends ListFragment {
    public static final String TAG = ProviderListFragment.class.getSimpleName();

    ArrayList<Section> items;
    ProviderListAdapter adapter;

    private final DragSortListener dropListener = new DragReorderListener(this);

    /**
     * Use this factory: onActivityCreated and savePreferences read the provider type from the
     * arguments, which a bare constructor leaves unset.
     */
    public static ProviderListFragment newInstance(int type) {
        ProviderListFragment pf = new ProviderListFragment();

        Bundle args = new Bundle();
        args.putInt("provider", type);
        pf.setArguments(args);

        return pf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the inflated layout's list to be a DragSortListView.
        final DragSortListView lv = (DragSortListView) getListView();
        lv.setDividerHeight(0);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setScrollingCacheEnabled(false);
        lv.setVerticalScrollBarEnabled(false);
        lv.setScrollContainer(false);
        lv.setFastScrollEnabled(true);
        lv.setSmoothScrollbarEnabled(true);
        lv.setSelector(R.drawable.preference_selector);

        // provider 1 selects the tut.by sections, any other value the onliner ones
        if (getArguments().getInt("provider") == 1) {
            items = TutbySections.getSections(getContext());
        } else {
            items = OnlinerSections.getSections(getContext());
        }

        adapter = new ProviderListAdapter(getActivity(), items);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ProviderItemClickListener(this));

        // Drags start from the row's drag handle view; removing rows is turned off, so only
        // reordering is possible.
        DragSortController tutControl = new DragSortController(lv);
        tutControl.setDragHandleId(R.id.dragicon);
        tutControl.setRemoveEnabled(false);
        tutControl.setSortEnabled(true);
        tutControl.setDragInitMode(0);
        tutControl.setBackgroundColor(Color.TRANSPARENT);
        lv.setFloatViewManager(tutControl);
        lv.setOnTouchListener(tutControl);
        lv.setDragEnabled(true);
        lv.setDropListener(dropListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_reorder_form, container, false);
    }

    final void savePreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

        String pref = getArguments().getInt("provider") == 1
                ? "tutbySection:" : "onlinerSection:";

        for (Section section : items) {
            // Each section is stored under the prefix plus its id as order and enabled flag, so
            // order 2 and enabled gives 2:1.
            editor.putString(pref + section.getId(), section.getOrder() + ":" + (section.isEnabled() ? "1" : "0"));
        }

        // apply writes to disk in the background; the broadcast below carries the provider type,
        // telling receivers which provider's list changed.
        editor.apply();

        Intent intent = new Intent("psv.apps.belarusnews.PROVIDER_PREFERENCES_CHANGED");
        intent.putExtra("provider_type", getArguments().getInt("provider"));

        getActivity().sendBroadcast(intent);
    }

}
