/*
 * Callback for a click on a RecyclerView item, receiving its holder and adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
}
