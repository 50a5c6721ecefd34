/*
 * Caches one row's widgets. Fields a layout lacks stay null, and for the header that is all of
 * them.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public CheckBox checkBox;

    protected MenuViewHolder() {
    }
}
