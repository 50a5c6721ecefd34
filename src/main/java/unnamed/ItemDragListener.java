package unnamed;

/**
 * The presenter whose article lists TouchHelper follows.
 */
public interface ItemDragListener {
}
