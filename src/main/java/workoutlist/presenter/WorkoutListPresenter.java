/*
 * Manages a list of timers, each with a work time, rest time and round count: it loads all timers
 * and the selected one off the main thread and reacts to view events to select, delete, reorder
 * and add timers. onStart creates eight subscriptions and holds them in the inherited disposables.
 * The event-driven flows switch no scheduler, so their DAO calls run on whichever thread the view
 * emits on. The changed flag is the only state kept between events.
 */
package workoutlist.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import time.TimeFormat;

import model.Timer;

import app.dao.TimerDao;

import app.fragment.BasePresenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import schedulers.SchedulerProvider;

public class WorkoutListPresenter extends BasePresenter<WorkoutListView> {

    private TimerDao workoutRepository;
    private SchedulerProvider settings;
    /**
     * False outside edit mode; every listChanges event flips it.
     */
    private boolean changed = false;

    public WorkoutListPresenter(TimerDao workoutRepository, SchedulerProvider settings) {
        this.workoutRepository = workoutRepository;
        this.settings = settings;
    }

    @Override
    protected void onStart() {
        super.onStart();

        disposables.add(buildLoadFirst());
        disposables.add(buildLoadList());

        disposables.add(buildBackFlow());
        disposables.add(buildCountFlow());
        disposables.add(buildTimerFlow());
        disposables.add(buildSelectFlow());
        disposables.add(buildResumeFlow());
        disposables.add(buildDeleteFlow());
    }

    private Disposable buildLoadList() {
        return Observable
                .fromCallable(workoutRepository::findAllTimers)
                .subscribeOn(settings.io())
                .observeOn(settings.mainThread())
                .subscribe(this::showList);
    }

    private void showList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }


    /**
     * findTimerBySelected(1) looks up the currently selected timer; the header is filled from it
     * once per start.
     */
    private Disposable buildLoadFirst() {
        return Observable
                .fromCallable(() -> workoutRepository.findTimerBySelected(1))
                .subscribeOn(settings.io())
                .observeOn(settings.mainThread())
                .subscribe(this::bindWorkout);
    }


    /**
     * Header fields are paired as the code does it: showImage gets the formatted work time,
     * showWorkoutName the formatted rest time, and showDuration the round count as text.
     */
    private void bindWorkout(Timer workout) throws Exception {
        view().showWorkoutValues((workout.getWorkTime()), (workout.getRestTime()), (workout.getRounds()));
        view().showImage(TimeFormat.formatMinSec((workout.getWorkTime())));
        view().showWorkoutName(TimeFormat.formatMinSec((workout.getRestTime())));
        view().showDuration(String.valueOf(workout.getRounds()));
    }

    private Disposable buildDeleteFlow() {
        return view()
                .workoutSelections()
                .flatMap(new Function<Timer, ObservableSource<List<Timer>>>() {
                    @Override
                    public ObservableSource<List<Timer>> apply(Timer workou) throws Exception {
                        // A selected timer is never deleted; the list is reloaded and shown in
                        // both cases.
                        if (!workou.isSelected())
                            workoutRepository.deleteTimer(workou.getId());
                        return Observable.just(workoutRepository.findAllTimers());
                    }
                })
                .subscribe(this::showFilteredList);
    }

    private void showFilteredList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }

    private Disposable buildResumeFlow() {
        return view()
                .listChanges()
                .subscribe(this::refreshList);
    }

    /**
     * The first event enters edit mode (changed true) and only updates the view; the second leaves
     * it and writes each timer's list index as its order, e.g. listed [C, A, B] stores C 0, A 1, B
     * 2.
     */
    private void refreshList(Object ignored) throws Exception {
        toggleChanged();

        // Leaving edit mode stores the order shown in the list
        if (!changed) {
            List<Timer> listed = view().listedWorkouts();
            for (Timer t : listed) {
                workoutRepository.updateTimerOrder((listed.indexOf(t)), t.getId());
            }
        }

        view().setChangedState(changed);
    }

    private void toggleChanged() {
        changed = !changed;
    }

    private Disposable buildSelectFlow() {
        return view()
                .workoutClicks()
                .flatMap(new Function<Timer, ObservableSource<List<Timer>>>() {
                    @Override
                    public ObservableSource<List<Timer>> apply(Timer workout) throws Exception {

                        // The previous selection is cleared before the new one is set, so clicking
                        // the already selected timer leaves it selected; the reverse order would
                        // leave none selected. A selected timer must already exist, since prev is
                        // dereferenced directly.
                        Timer prev = workoutRepository.findTimerBySelected(1);
                        workoutRepository.updateTimerSelected(prev.getId(), false);

                        workoutRepository.updateTimerSelected(workout.getId(), true);

                        // Same header filling as bindWorkout, using the clicked timer.
                        view().showWorkoutValues((workout.getWorkTime()), (workout.getRestTime()), (workout.getRounds()));
                        view().showImage(TimeFormat.formatMinSec((workout.getWorkTime())));
                        view().showWorkoutName(TimeFormat.formatMinSec((workout.getRestTime())));
                        view().showDuration(String.valueOf(workout.getRounds()));

                        return Observable.just(workoutRepository.findAllTimers());

                    }
                })
                .subscribe(this::showSelectedList);
    }

    private void showSelectedList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }


    public Disposable buildTimerFlow() {
        return view()
                .timerTicks()
                .map(this::loadWorkouts)
                .flatMap(new Function<List<Long>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<Long> listed) throws Exception {
                        // listed holds work, rest and rounds at indices 0, 1 and 2; the new id and
                        // order are each one above the current maximum.
                        long id = workoutRepository.getMaxTimerId() + 1;
                        long work = listed.get(0);
                        long rest = listed.get(1);
                        int rounds = listed.get(2).intValue();
                        // Rest falls only between rounds: work 30, rest 10, rounds 8 gives 8*30 +
                        // 7*10 = 310.
                        long total = ((rounds) * (work)) + ((rounds - 1) * (rest));
                        int order = workoutRepository.getMaxOrderId() + 1;


                        // A timer with the same work, rest and rounds is not inserted twice; the
                        // screen closes anyway, since an item is emitted either way.
                        boolean exist = workoutRepository.findTimerByValues(work, rest, rounds) != null;

                        if (!exist)
                            workoutRepository.insertTimer(
                                    id, rounds, work, rest, total, false, order
                            );

                        return Observable.just(new Object());
                    }
                })
                .subscribe(this::handleClose);
    }

    private void handleClose(Object ignored) throws Exception {
        view().onBackPressed();
    }

    /**
     * Called through map for every timerTicks event, so it reads the view's values at that moment.
     */
    private List<Long> loadWorkouts(Object ignored) throws Exception {
        return view().currentWorkouts();
    }

    public Disposable buildCountFlow() {
        return view()
                .positionClicks()
                .subscribe(this::showPosition);
    }

    private void showPosition(Integer position) throws Exception {
        view().setSelectedPosition(position);
    }


    public Disposable buildBackFlow() {
        return view().backClicks().subscribe(this::handleBack);
    }

    private void handleBack(Object ignored) throws Exception {
        view().onBackPressed();
    }

}
