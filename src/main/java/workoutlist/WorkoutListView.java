package workoutlist;

import app.fragment.BaseView;

import java.util.List;

import model.Exercise;

import ol.f_2;

public interface WorkoutListView extends BaseView {

    void showWorkouts(List<Exercise> exercises);
    void onRefreshed();

    /**
     * Each emission triggers onRefreshed.
     */
    f_2<Object> refreshEvents();

}
