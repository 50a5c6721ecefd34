/*
 * A list adapter over an ordered list of menu items that maps each item's class to one of five row
 * layouts. getItemViewType classifies a row. getView inflates the matching layout once per view,
 * caches its widgets in a MenuViewHolder tag, and binds title, icon, summary and checkbox from the
 * item. Items are appended through addMenuItem, and their ids drive getItemId and
 * findPositionById.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import psv.apps.belarusnews.R;

public abstract class MenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Position order is insertion order. Only addMenuItem changes the list, so positions stay
     * stable once the menu is built.
     */
    private final ArrayList<MenuListItem> items = new ArrayList<>();

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MenuListItem item = getMenuItem(position);

        int type = getItemViewType(position);

        MenuViewHolder holder;
        // ListView recycles a view only within the same view type, so a reused view already has
        // this type's layout and tagged holder.
        if (convertView == null) {
            holder = new MenuViewHolder();

            switch (type) {
                case 3: // header
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_header, parent, false);
                    convertView.setTag(holder);

                    break;
                case 0: // normal
                case 2: // normal, disabled
                case 4: // checkable
                    convertView = LayoutInflater.from(context).inflate(R.layout.preferencerow, parent, false);
                    holder.icon = (ImageView) convertView.findViewById(R.id.preferenceIcon);
                    holder.summary = (TextView) convertView.findViewById(R.id.summaryLabel);
                    holder.title = (TextView) convertView.findViewById(R.id.preferenceLabel);
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.preferenceCheck);
                    convertView.setTag(holder);


                    break;
                case 1: // separator
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_separator, parent, false);
                    holder.title = (TextView) convertView.findViewById(R.id.preferenceLabel);

                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // bindRow runs for every type, including headers whose holder fields are null. Anything it
        // sets on the title, summary or checkbox is overwritten below.
        bindRow(type, item, holder);

        switch (type) {
            case 3:
                // header rows have nothing to bind
                break;
            case 0:
            case 2:
            case 4:
                holder.title.setText(item.getTitle());

                // An icon of -1 means no icon. Clearing the drawable matters because a recycled
                // view may still hold the previous row's icon.
                if (item.getIcon() != -1) {
                    Drawable drawable = ContextCompat.getDrawable(parent.getContext(), item.getIcon());
                    holder.icon.setImageDrawable(new ActivatedColorDrawable(drawable,
                            Color.GRAY, resolveColor(parent.getContext(), R.attr.colorAccent)));
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setImageBitmap(null);
                    holder.icon.setVisibility(View.GONE);
                }

                // An empty summary hides the line instead of leaving blank space. getSummary must
                // not return null here.
                if (item.getSummary().length() > 0) {
                    holder.summary.setVisibility(View.VISIBLE);
                    holder.summary.setText(item.getSummary());
                } else {
                    holder.summary.setVisibility(View.GONE);
                }
                // Type 2 rows stay clickable according to isEnabled, but their text is drawn as
                // disabled.
                holder.summary.setEnabled(type != 2);

                holder.title.setEnabled(type != 2);

                // In this class's classification only CheckableMenuItem gets type 4, so the cast
                // holds.
                if (type == 4) {
                    CheckableMenuItem checkableMenuItem = (CheckableMenuItem) item;
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(checkableMenuItem.isChecked());
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }

                break;
            case 1:
                holder.title.setText(item.getTitle().toUpperCase(Locale.getDefault()));
                break;
        }
        return convertView;
    }

    protected void bindRow(int type, MenuListItem item, MenuViewHolder holder) {

    }

    // 0 normal, 1 separator, 2 normal disabled, 3 header, 4 checkable
    @Override
    public int getItemViewType(int position) {
        MenuListItem item = getMenuItem(position);
        int type;
        // The three row classes each extend MenuListItem directly, so only the final fallback
        // depends on order. Any other item, AccountMenuItem included, renders as type 0.
        if (item instanceof SeparatorMenuItem) {
            type = 1;
        } else if (item instanceof HeaderMenuItem) {
            type = 3;
        } else if (item instanceof CheckableMenuItem) {
            type = 4;
        } else {
            type = 0;
        }

        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Separators and the header cannot be clicked. Every other type can, including type 2.
        return type != 1 && type != 3;
    }

    @Override
    public int getViewTypeCount() {
        // This must exceed the highest type value, 4, because ListView keeps one recycle bin per
        // type index.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return getMenuItem(i);
    }

    @Override
    public long getItemId(int position) {
        return getMenuItem(position).getId();
    }

    /**
     * A linear scan that returns the first match, or -1 when no item has the id. Duplicate ids
     * exist (the settings separators share -2), and only the earliest of them counts.
     */
    public int findPositionById(int id) {
        int result = -1;
        for (int i = 0; i < getCount(); i++) {
            if (getMenuItem(i).getId() == id) {
                result = i;
                break;
            }
        }

        return result;
    }

    public MenuListItem getMenuItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Notifies observers on every add, so building n rows fires n change notifications.
     */
    public void addMenuItem(MenuListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the theme attribute's color, or 0 when the attribute is undefined or of another
     * type. Int-typed values are colors used directly. A string type means the attribute points to
     * a color resource file, which is then loaded by its id.
     */
    private static int resolveColor(Context context, int attr) {
        int result = 0;

        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT) {
                result = typedValue.data;
            } else if (typedValue.type == TypedValue.TYPE_STRING) {
                result = ContextCompat.getColor(context, typedValue.resourceId);
            }
        }

        return result;
    }
}
