/*
 * The widgets of one provider row, stored as the row view's tag for reuse.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class ProviderRowHolder {
    TextView title;
    CheckBox checkBox;
}
