/*
 * The drawer variant for source type 0. It adds a user separator and an account row for its own
 * account type, then one row per enabled section.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import psv.apps.belarusnews.R;

public class OnlinerDrawerMenu extends DrawerMenuAdapter {
    public OnlinerDrawerMenu(Context context, boolean adsRemoved) {
        super(context, adsRemoved);
    }

    @Override
    protected void addAccountItems(Context context) {
        addMenuItem(new SeparatorMenuItem(context, -2, 0, context.getString(R.string.user)));
        addMenuItem(new AccountMenuItem(context, "by.onliner", "Full access"));
    }

    @Override
    protected void addProviderItems(Context context) {
        // Each row takes the section's id and no icon (-1), so the clicked row's id identifies the
        // section.
        List<Section> onlinerSections = OnlinerSections.getEnabledSections(context);
        for (Section section : onlinerSections) {
            addMenuItem(new MenuListItem(context, section.getId(), -1, section.getName(), -1));
        }
    }
}
