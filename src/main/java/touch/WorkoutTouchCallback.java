/*
 * Connects ItemTouchHelper gestures to an ItemTouchAdapter. The helper reads the movement flags,
 * then calls onMove each time the dragged row passes another. onMove forwards both adapter
 * positions and reports back whether the adapter moved the row.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves rows up and down through the adapter. Dragging starts only from a row's drag handle
 * (ExerciseActionListener.startDrag), not on long press; rows are not swiped.
 */
public class WorkoutTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;

    public WorkoutTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With false, a drag begins only when code calls the helper's startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed. The zero swipe flags mean onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // The helper takes true as a completed move and carries on dragging from the new position.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
