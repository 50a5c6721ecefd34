/*
 * The drawer variant for source type 1 and any other type the factory receives. It adds a user
 * separator and an account row for its own account type, then one row per enabled section.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import psv.apps.belarusnews.R;

public class TutDrawerMenu extends DrawerMenuAdapter {
    public TutDrawerMenu(Context context, boolean adsRemoved) {
        super(context, adsRemoved);
    }

    @Override
    protected void addAccountItems(Context context) {
        addMenuItem(new SeparatorMenuItem(context, -2, 0, context.getString(R.string.user)));
        addMenuItem(new AccountMenuItem(context, "by.tut", "Full access"));
    }

    @Override
    protected void addProviderItems(Context context) {
        // The order of the returned sections is the row order, starting at getProviderStart. Each
        // row takes the section's id and no icon.
        List<Section> tutbySections = TutbySections.getEnabledSections(context);
        for (Section section : tutbySections) {
            addMenuItem(new MenuListItem(context, section.getId(), -1, section.getName(), -1));
        }
    }
}
