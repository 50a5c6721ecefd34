/*
 * An array adapter listing sections as rows, each with a name and a checkbox showing the section's
 * enabled flag. Each row view is inflated once and its two widgets are cached in a
 * ProviderRowHolder tag. A recycled row then only rebinds its text and checked state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import psv.apps.belarusnews.R;

public class ProviderListAdapter extends ArrayAdapter<Section> {
    private final LayoutInflater inflater;

    public ProviderListAdapter(Context context, List<Section> sections) {
        super(context, R.layout.provider_preference_row, sections);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProviderRowHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.provider_preference_row, parent, false);

            holder = new ProviderRowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.sectionName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.visibility);

            convertView.setTag(holder);
        } else {
            holder = (ProviderRowHolder) convertView.getTag();
        }

        // Returns the section at this position in the list given to the constructor.
        Section section = getItem(position);
        holder.title.setText(section.getName());
        // The checkbox only displays the flag, and nothing in this adapter writes checkbox changes
        // back to the Section.
        holder.checkBox.setChecked(section.isEnabled());

        return convertView;
    }
}
