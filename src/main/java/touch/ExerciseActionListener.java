/*
 * The argument is a RecyclerView ViewHolder, the type ItemTouchHelper.startDrag accepts.
 */
package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list row's drag handle ask the screen to start dragging that row.
 */
public interface ExerciseActionListener {

    void startDrag(RecyclerView.ViewHolder viewHolder);
}
