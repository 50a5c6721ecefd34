package unnamed;

/**
 * Told by DragSortListView when a dragged row has been dropped at another position.
 */
public interface DragSortListener {
    /**
     * from is the dragged row's position, to the position it takes once it is removed from from
     * and inserted there. Only called when the two differ.
     */
    void onItemMoved(int from, int to);
}
