/*
 * View contract for WorkoutListPresenter: shows exercises, is told when refreshed and supplies
 * refresh events.
 */
package workoutlist;

import app.fragment.BaseView;

import java.util.List;

import model.Exercise;

import io.reactivex.Observable;

public interface WorkoutListView extends BaseView {

    void showWorkouts(List<Exercise> exercises);
    void onRefreshed();

    Observable<Object> refreshEvents();

}
