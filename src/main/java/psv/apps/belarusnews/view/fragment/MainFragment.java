package psv.apps.belarusnews.view.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.view.fragment.newsfeeds.NewsFeedsFragment;

import unnamed.BackPressHandler;
import unnamed.DrawerMenuAdapter;
import unnamed.DrawerSyncRunnable;
import unnamed.NewsListPresenter;
import unnamed.OpenDrawerRunnable;
import unnamed.ProviderTypeReceiver;

/**
 * The main news screen: the news feeds of one source, with a drawer menu of the account, the
 * source's sections and the commands. Reloads the source when its section preferences change.
 */
public class MainFragment extends NewsFeedsFragment implements BackPressHandler, AdapterView.OnItemClickListener {

    public DrawerLayout drawerLayout;
    private ListView drawerList;
    private DrawerMenuAdapter menuAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private ProviderTypeReceiver providerTypeReceiver;
    /**
     * The menu row clicked last, -1 for none.
     */
    private int menuPosition = -1;

    // Accessors for the drawer runnables and the preferences receiver
    public static ActionBarDrawerToggle drawerToggleOf(MainFragment fragment) {
        return fragment.drawerToggle;
    }

    /**
     * With no section to show, the menu is opened: it is the way on.
     */
    public static void afterDrawerSync(MainFragment fragment) {
        if (fragment.pager != null && fragment.pager.getAdapter() != null
                && fragment.pager.getAdapter().getCount() == 0) {
            fragment.drawerLayout.post(new OpenDrawerRunnable(fragment));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so changes made in the preferences screen
        // arrive while this screen is stopped.
        providerTypeReceiver = new ProviderTypeReceiver(this);
        IntentFilter filter = new IntentFilter("psv.apps.belarusnews.PROVIDER_PREFERENCES_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The app's own broadcast; from Android 14 a receiver must say whether others may send.
            getActivity().registerReceiver(providerTypeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(providerTypeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(providerTypeReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        drawerList = (ListView) view.findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(this);
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewsListPresenter presenter = (NewsListPresenter) getPresenter();
        presenter.setNewsSource(presenter.getNewsSource(), false);
        // The toggle's icon can follow the drawer only once the drawer has restored its state.
        drawerLayout.post(new DrawerSyncRunnable(this));
    }

    @Override
    public void onDestroyView() {
        drawerLayout.removeDrawerListener(drawerToggle);
        super.onDestroyView();
        drawerLayout = null;
        drawerList = null;
        menuAdapter = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * A row's id is its action: a section id, or a negative command.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuPosition = position;
        ((NewsListPresenter) getPresenter()).onMenuAction((int) id, position);
    }

    /**
     * Closes the menu after a section was chosen in it, and shows that section's page.
     */
    @Override
    public void onSectionChosen() {
        drawerLayout.closeDrawer(GravityCompat.START);
        ((NewsListPresenter) getPresenter()).scrollToSection(menuPosition);
    }

    @Override
    public void refreshMenu() {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectMenuItem(int position) {
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
    }

    @Override
    public void setMenuAdapter(DrawerMenuAdapter adapter) {
        menuAdapter = adapter;
        drawerList.setAdapter(adapter);
    }

    /**
     * An open menu closes on back.
     */
    @Override
    public boolean handleBackPress() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }
}
