/*
 * Picks the drawer menu by source type. Type 0 gives OnlinerDrawerMenu, and any other value, not
 * only 1, gives TutDrawerMenu.
 */
package unnamed;

import android.content.Context;

public class DrawerMenuFactory {

    public static DrawerMenuAdapter create(Context context, int type, boolean adsRemoved) {
        DrawerMenuAdapter adapter;
        switch (type) {
            case 0:
                adapter = new OnlinerDrawerMenu(context, adsRemoved);
                break;
            default:
                adapter = new TutDrawerMenu(context, adsRemoved);
        }

        return adapter;
    }
}
