/*
 * A plain factory: each provide method builds a new object from its arguments with no caching, so
 * every call gives a fresh instance. The fragment field is its only state, set by the one-argument
 * constructor and read by the video view and helper providers. Those two therefore need the
 * one-argument form; the list presenter, timer and workout presenter never read the field.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure.VideoExerciseView;

import app.dao.ExerciseDao;
import app.dao.HistoryDao;
import app.dao.HistoryExerciseDao;
import app.dao.HistoryExerciseInfoDao;
import app.dao.TimerDao;
import app.exercise.list.ExerciseListPresenter;
import app.exercise.video.VideoExerciseFragment;
import app.video.ExerciseVideoHelper;
import app.video.VideoExercisePresenter;

import common.CellFocusController;

import schedulers.SchedulerProvider;

import timer.WorkoutTimer;

import workout3.WorkoutPresenter;

/**
 * Builds the presenters of the custom intervals, exercise video and exercise timer screens. Only
 * the video screen's module is given its fragment.
 */
public class FragmentModule {

    private VideoExerciseFragment fragment;

    public FragmentModule() {
    }

    public FragmentModule(VideoExerciseFragment fragment) {
        this.fragment = fragment;
    }

    ExerciseListPresenter provideExerciseListPresenter() {
        return new ExerciseListPresenter();
    }

    VideoExerciseView provideVideoExerciseView() {
        return new VideoExerciseView(fragment);
    }

    /**
     * The helper gets the same fragment as the view, plus the DAO and the directory string passed
     * in.
     */
    ExerciseVideoHelper provideExerciseVideoHelper(ExerciseDao exerciseDao, String videoDirectory) {
        return new ExerciseVideoHelper(fragment, exerciseDao, videoDirectory);
    }

    VideoExercisePresenter provideVideoExercisePresenter(VideoExerciseView view, ExerciseVideoHelper helper, SchedulerProvider schedulerProvider) {
        return new VideoExercisePresenter(view, helper, schedulerProvider);
    }

    WorkoutTimer provideWorkoutTimer() {
        return new WorkoutTimer();
    }

    /**
     * Passes its nine arguments straight through in the same order, so any change to
     * WorkoutPresenter's constructor has to be mirrored here and at the DaggerBuilder call.
     */
    WorkoutPresenter provideWorkoutPresenter(HistoryDao historyDao, HistoryExerciseDao historyExerciseDao,
                                             HistoryExerciseInfoDao historyExerciseInfoDao, ExerciseDao exerciseDao,
                                             TimerDao timerDao, WorkoutTimer workoutTimer,
                                             SchedulerProvider schedulerProvider,
                                             CellFocusController cellFocusController, String videoUrl) {
        return new WorkoutPresenter(historyDao, historyExerciseDao, historyExerciseInfoDao, exerciseDao, timerDao,
                workoutTimer, schedulerProvider, cellFocusController, videoUrl);
    }
}
