package touch;

/**
 * An adapter whose rows can be moved by dragging.
 */
public interface ItemTouchAdapter {

    /**
     * Called while a row is dragged over another one; returns whether the row moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
