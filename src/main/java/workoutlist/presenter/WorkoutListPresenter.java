package workoutlist.presenter;

import time.TimeFormat;

import app.model.Timer;

import app.dao.TimerDao;

import app.fragment.BasePresenter;

import java.util.List;

import ol.f_2;
import ol.i_2;

import app.util.SchedulerProvider;

/**
 * Drives the timer list screen: loads timers, tracks the selected one, reorders, deletes and adds
 * timers.
 */
public class WorkoutListPresenter extends BasePresenter<WorkoutListView> {

    private TimerDao workoutRepository;
    private SchedulerProvider settings;
    /**
     * False means normal mode; each list change event flips it between normal and edit mode.
     */
    private boolean changed = false;

    public WorkoutListPresenter(TimerDao workoutRepository, SchedulerProvider settings) {
        this.workoutRepository = workoutRepository;
        this.settings = settings;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both loads run on the io scheduler and deliver results on the main thread.
        disposables.c(buildLoadFirst());
        disposables.c(buildLoadList());

        disposables.c(buildBackFlow());
        disposables.c(buildCountFlow());
        disposables.c(buildTimerFlow());
        disposables.c(buildSelectFlow());
        disposables.c(buildResumeFlow());
        disposables.c(buildDeleteFlow());
    }

    private sl.b_2 buildLoadList() {
        return f_2
                .A(workoutRepository.findAllTimers())
                .O(settings.io())
                .F(settings.mainThread())
                .K(this::showList);
    }

    private void showList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }


    private sl.b_2 buildLoadFirst() {
        // Expects exactly one timer marked selected; the value 1 is the selected flag.
        return f_2
                .A(workoutRepository.findTimerBySelected(1))
                .O(settings.io())
                .F(settings.mainThread())
                .K(this::bindWorkout);
    }


    /**
     * Work and rest times go through formatMinSec into the image and name slots, and rounds into
     * the duration slot; these slots are reused for timer values.
     */
    private void bindWorkout(Timer workout) throws Exception {
        view().showWorkoutValues((workout.getWorkTime()), (workout.getRestTime()), (workout.getRounds()));
        view().showImage(TimeFormat.formatMinSec((workout.getWorkTime())));
        view().showWorkoutName(TimeFormat.formatMinSec((workout.getRestTime())));
        view().showDuration(String.valueOf(workout.getRounds()));
    }

    private sl.b_2 buildDeleteFlow() {
        return view()
                .workoutSelections()
                .p(new ul.e_2<Timer, i_2<List<Timer>>>() {
                    @Override
                    public i_2<List<Timer>> apply(Timer workou) throws Exception {
                        // The selected timer is never deleted, but the list is still reloaded and
                        // shown.
                        if (!workou.isSelected())
                            workoutRepository.deleteTimer(workou.getId());
                        return f_2.A(workoutRepository.findAllTimers());
                    }
                })
                .K(this::showFilteredList);
    }

    private void showFilteredList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }

    private sl.b_2 buildResumeFlow() {
        return view()
                .listChanges()
                .K(this::refreshList);
    }

    private void refreshList(Object ignored) throws Exception {
        toggleChanged();

        // Leaving edit mode stores the order shown in the list
        if (!changed) {
            List<Timer> listed = view().listedWorkouts();
            for (Timer t : listed) {
                // Each timer gets its position as its order. indexOf returns the first match, so
                // duplicate entries would share one order value.
                workoutRepository.updateTimerOrder((listed.indexOf(t)), t.getId());
            }
        }

        view().setChangedState(changed);
    }

    private void toggleChanged() {
        changed = !changed;
    }

    private sl.b_2 buildSelectFlow() {
        return view()
                .workoutClicks()
                .p(new ul.e_2<Timer, i_2<List<Timer>>>() {
                    @Override
                    public i_2<List<Timer>> apply(Timer workout) throws Exception {

                        // The previously selected timer is cleared before the new one is set,
                        // keeping a single selected timer. If none is found, getId on the null
                        // result fails.
                        Timer prev = workoutRepository.findTimerBySelected(1);
                        workoutRepository.updateTimerSelected(prev.getId(), false);

                        workoutRepository.updateTimerSelected(workout.getId(), true);

                        // These updates and the repository writes run on whatever thread the click
                        // stream emits on, since this flow sets no schedulers.
                        view().showWorkoutValues((workout.getWorkTime()), (workout.getRestTime()), (workout.getRounds()));
                        view().showImage(TimeFormat.formatMinSec((workout.getWorkTime())));
                        view().showWorkoutName(TimeFormat.formatMinSec((workout.getRestTime())));
                        view().showDuration(String.valueOf(workout.getRounds()));

                        return f_2.A(workoutRepository.findAllTimers());

                    }
                })
                .K(this::showSelectedList);
    }

    private void showSelectedList(List<Timer> timers) throws Exception {
        view().showWorkouts(timers);
    }


    public sl.b_2 buildTimerFlow() {
        return view()
                .timerTicks()
                .B(this::loadWorkouts)
                .p(new ul.e_2<List<Long>, i_2<Object>>() {
                    @Override
                    public i_2<Object> apply(List<Long> listed) throws Exception {
                        long id = workoutRepository.getMaxTimerId() + 1;
                        long work = listed.get(0);
                        long rest = listed.get(1);
                        int rounds = listed.get(2).intValue();
                        // Total time counts rest only between rounds. Example: work 30, rest 10,
                        // rounds 8 gives 8*30 + 7*10 = 310.
                        long total = ((rounds) * (work)) + ((rounds - 1) * (rest));
                        int order = workoutRepository.getMaxOrderId() + 1;


                        // An identical work, rest and rounds combination is not inserted twice;
                        // the screen closes either way.
                        boolean exist = workoutRepository.findTimerByValues(work, rest, rounds) != null;

                        if (!exist)
                            workoutRepository.insertTimer(
                                    id, rounds, work, rest, total, false, order
                            );

                        return f_2.A(new Object());
                    }
                })
                .K(this::handleClose);
    }

    private void handleClose(Object ignored) throws Exception {
        view().onBackPressed();
    }

    private List<Long> loadWorkouts(Object ignored) throws Exception {
        return view().currentWorkouts();
    }

    public sl.b_2 buildCountFlow() {
        return view()
                .positionClicks()
                .K(this::showPosition);
    }

    private void showPosition(Integer position) throws Exception {
        view().setSelectedPosition(position);
    }


    public sl.b_2 buildBackFlow() {
        return view().backClicks().K(this::handleBack);
    }

    private void handleBack(Object ignored) throws Exception {
        view().onBackPressed();
    }

}
