/*
 * Applies a drag-and-drop move to the fragment's section list, then refreshes the list and saves
 * the new order.
 */
package unnamed;

class DragReorderListener implements DragSortListener {
    final ProviderListFragment fragment;

    DragReorderListener(ProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMoved(int from, int to) {
        Section section = fragment.adapter.getItem(from);
        fragment.items.remove(section);
        fragment.items.add(to, section);

        // Orders become the list positions: moving 0 to 2 in A,B,C gives B,C,A with orders 0,1,2.
        for (int  i = 0; i < fragment.items.size(); i++) {
            fragment.items.get(i).setOrder(i);
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.savePreferences();
    }

}
