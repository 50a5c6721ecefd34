/*
 * Builds the navigation drawer rows in a fixed order. First come the header, the subclass's
 * account rows, an ad-removal row unless ads are removed, and favourites. Then a categories
 * separator, the subclass's provider rows, a preferences separator, settings, and a dark-theme
 * toggle.
 */
package unnamed;

import android.content.Context;

import psv.apps.belarusnews.R;

public abstract class DrawerMenuAdapter extends MenuAdapter {
    private final int providerStart;
    private final boolean adsRemoved;

    public DrawerMenuAdapter(Context context, boolean adsRemoved) {
        super(context);
        // This is set before the hooks run because the constructor reads it right after them.
        // Inside the hooks, subclass fields are not yet initialised.
        this.adsRemoved = adsRemoved;

        addMenuItem(new HeaderMenuItem(context));

        addAccountItems(context);

        if (!this.adsRemoved) {
            addMenuItem(new MenuListItem(context, -5, R.drawable.ic_action_good, context.getString(R.string.remove_advertisement), ""));
        }

        addMenuItem(new MenuListItem(context, -9, R.drawable.ic_action_star_outline, context.getString(R.string.favourites), ""));

        addMenuItem(new SeparatorMenuItem(context, -2, 0, context.getString(R.string.categories)));

        // The index of the first provider row. It is captured after the categories separator and
        // before addProviderItems, so providers run from here up to the preferences separator.
        providerStart = getCount();

        addProviderItems(context);

        addMenuItem(new SeparatorMenuItem(context, -3, 0, context.getString(R.string.preferences)));
        addMenuItem(new MenuListItem(context, -7, R.drawable.ic_action_settings, context.getString(R.string.preferences), ""));
        addMenuItem(new CheckableMenuItem(context, -8, R.drawable.ic_drawer_theme, context.getString(R.string.dark_theme),
                -1, ThemeUtils.isDarkTheme(context)));

    }

    protected void addAccountItems(Context context) {

    }

    public int getProviderStart() {
        return providerStart;
    }

    protected abstract void addProviderItems(Context context);


}
