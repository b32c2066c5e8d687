/*
 * Screen contract for the workout wall: the presenter pushes focuses, workout pages, difficulty
 * labels and errors into it, and it supplies the back-click stream that finishes the screen.
 */
package ui.focus;

import app.fragment.BaseView;
import io.reactivex.Observable;
import java.util.ArrayList;
import workout2.PagedResponse;
import workout2.Workout;
import workout2.WorkoutFocus;

public interface FocusView extends BaseView {


    void showError(boolean isNetworkError, String errorMessage);

    void showFocuses(ArrayList<WorkoutFocus> focuses);

    void showWorkoutList(ArrayList<Workout> list, boolean fresh);

    void finish();

    void setDifficulty(String difficulty);

    Observable<Object> backClicks();

    void showWorkoutPage(PagedResponse page, boolean fresh);

    /**
     * Loads the wall's first page again with the current filters.
     */
    void refreshWorkouts();
}
