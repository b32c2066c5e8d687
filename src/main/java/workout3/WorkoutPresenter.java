/*
 * Runs a set-based work and rest timer and edits the exercise entries stored for each day through
 * the DAOs. bindSubscriptions wires the view's event streams and starts the first loads, and every
 * lookup and save passes selectedDate as the exercise id, so setSelectedDate has to run before
 * binding. Timer records flow from workoutTimer.ticks through tickAt to onTimerTick on the main
 * thread. When the ticks complete, onTimerFinished either starts the next set or resets after the
 * last one. The fields paused, tickPending, hintFlagOne, hintFlagTwo and currentSet are shared
 * between the click handlers and the timer callbacks.
 */
package workout3;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;

import model.DateEntry;
import model.ExerciseEntry;
import model.HistoryExercise;
import model.Timer;

import app.dao.ExerciseDao;
import app.dao.HistoryDao;
import app.dao.HistoryExerciseDao;
import app.dao.HistoryExerciseInfoDao;
import app.dao.TimerDao;

import timer.WorkoutTimer;

import io.reactivex.observables.GroupedObservable;

import app.fragment.BasePresenter;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ralvodor.sevenminutes.sevenminutes.R;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import time.TimeFormat;

import data.model.ExerciseRecord;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkoutPresenter  extends BasePresenter<WorkoutView> {

    private HistoryDao calendarDao;
    private HistoryExerciseDao scheduleDao;
    private HistoryExerciseInfoDao exerciseDao;
    private ExerciseDao videoNameProvider;
    private TimerDao statsRepo;
    private SchedulerProvider schedulers;
    private CellFocusController rxFinder;

    /**
     * Holds the set count and the work and rest durations that startNextExercise loads; it is
     * reset on every resetWorkout.
     */
    private WorkoutTimer workoutTimer;
    /**
     * Set through setSelectedDate; every DAO call here receives it as an exercise id.
     */
    private long selectedDate;
    /**
     * Live tick subscription; cancelTimer disposes it but leaves the reference in place.
     */
    private Disposable timerSubscription;
    /**
     * Static, so every instance shares it and the most recently constructed presenter sets it.
     */
    private static String videoBaseUrl;
    /**
     * True until the first work tick hides the hint; each rest tick sets it back to true.
     */
    private boolean hintFlagOne = true;
    /**
     * True until the hint is shown near the end of a work phase; each rest tick sets it back to
     * true.
     */
    private boolean hintFlagTwo = true;
    /**
     * Flipped by togglePaused; after a pause click, true means the timer was just started and
     * false means it was cancelled.
     */
    private boolean paused = false;
    /**
     * When true, the next startTimer counts a new set; resetWorkout sets it back to true.
     */
    private boolean tickPending = true;
    /**
     * Number of the set being run; it is 0 before the first start and after the last set ends.
     */
    private int currentSet = 0;
    /**
     * The parameters are stored under different field names: historyExerciseInfoDao goes to
     * exerciseDao and exerciseDao goes to videoNameProvider.
     */
    public WorkoutPresenter(HistoryDao calendarDao,
                            HistoryExerciseDao scheduleDao,
                            HistoryExerciseInfoDao historyExerciseInfoDao,
                            ExerciseDao exerciseDao,
                            TimerDao statsRepo,
                            WorkoutTimer workoutTimer,
                            SchedulerProvider schedulers,
                            CellFocusController rxFinder,
                            String SERVER_URL
    ) {
        this.calendarDao = calendarDao;
        this.scheduleDao = scheduleDao;
        this.exerciseDao = historyExerciseInfoDao;
        this.videoNameProvider = exerciseDao;
        this.statsRepo = statsRepo;
        this.workoutTimer = workoutTimer;
        this.rxFinder = rxFinder;
        this.schedulers = schedulers;
        this.videoBaseUrl = SERVER_URL;


    }
    public void cancelTimer() {
        // A local copy keeps the null check and the liveness check on the same reference; a
        // disposed subscription is left as it is.
        Disposable timerSubscription = this.timerSubscription;
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            this.timerSubscription.dispose();
        }
    }

    public void startTimer() {
        // Counts a set only once per run, so resuming after a pause continues the same set. For
        // example, with 3 sets and currentSet 1, the first start of a run moves it to 2.
        if (tickPending) {
            currentSet++;
            tickPending = false;
            view().setSetProgress(currentSet, workoutTimer.getSetCount());
        }
        // Each tick value is mapped through workoutTimer.tickAt to an ExerciseRecord and delivered
        // on the main thread; completion of the stream calls onTimerFinished.
        timerSubscription = workoutTimer.ticks(100L)
                .flatMap(aLong -> tickAt(aLong))
                .observeOn(schedulers.mainThread())
                .subscribe(this::onTimerTick, Throwable::printStackTrace, this::onTimerFinished);
    }

    /**
     * Returns the screen and the timer to the start of a set without changing currentSet;
     * startNextExercise then reloads the selected timer settings into workoutTimer.
     */
    void resetWorkout() {
        paused = false;
        tickPending = true;
        hintFlagOne = true;
        hintFlagTwo = true;
        view().setSetProgress(currentSet, workoutTimer.getSetCount());
        view().setProgress(0);
        cancelTimer();
        workoutTimer.reset();
        startNextExercise();
        view().setStartEnabled(true);
    }

    /**
     * The initial loads read selectedDate when they are called here, so it must already be set.
     */
    @Override
    protected void bindSubscriptions() {
        super.bindSubscriptions();
            disposables.add(loadTodayExercises());
            disposables.add(bindScheduleRows());
            disposables.add(startNextExercise());
            disposables.add(bindVideoClicks());
            disposables.add(bindDateList());
            disposables.add(bindEditClicks());
            disposables.add(bindBackPressClicks());
            disposables.add(bindEditTextClicks());
            disposables.add(bindRestClicks());
            disposables.add(bindRowClicks());
            disposables.add(bindLayoutChanges());
            disposables.add(bindBackClicks());
            disposables.add(bindPauseClicks());
            disposables.add(bindStartClicks());
            disposables.add(bindMenuClicks());
    }

    private void onBackPressedClicked(Object event) throws Exception {
        view().onBackPressed();
    }

    private Disposable bindBackClicks() {
        return view().backClicks().subscribe(this::onBackPressedClicked);
    }

    private void onDateClearedFirst(CalendarDay date) throws Exception {
        view().highlightDate(date);
        view().updateCalendar();
    }

    private void onDateClearedSecond(CalendarDay date) throws Exception {
        view().clearDateSelection();
        view().showDateRows();
        view().updateCalendar();
        loadTodayExercises();
    }

    private void onDateSelectedEmpty(CalendarDay date) throws Exception {
        view().clearDateSelection();
    }

    private void onDateSelected(CalendarDay date) throws Exception {
        loadTodayExercises();
    }

    /**
     * There is one group per key; its emissions are the later clicks for that key, each handled in
     * the order of the chained calls.
     */
    private void handleDateResult(GroupedObservable<Boolean, CalendarDay> dateResult) throws Exception {
        Boolean isSelectable = dateResult.getKey();
        if (isSelectable) {
            // For an already selected date, each click clears the selection, reloads the entries,
            // then highlights the date and refreshes the calendar.
            dateResult
                    .doOnNext(this::onDateSelectedEmpty)
                    .doOnNext(this::onDateSelected)
                    .subscribe(this::onDateClearedFirst);
        } else {
            // For any other date, each click clears the selection, shows the date rows, refreshes
            // the calendar and reloads the entries.
            dateResult.subscribe(this::onDateClearedSecond);

        }
    }

    /**
     * The group key is true when the view reports the clicked date as selected.
     */
    private Boolean isDateSelectable(CalendarDay date) throws Exception {
        return view().isDateSelected(date.getDate());
    }

    private Disposable bindRestClicks() {
        return view().dateClicks()
                .groupBy(this::isDateSelectable)
                .subscribe(this::handleDateResult);
    }

    private void onRowFound(View row) throws Exception {
        view().addView(row);
        view().onRowAdded(row);
    }

    private void onEditRowClicked(View row) throws Exception {
        view().addView(row);
    }

    private Disposable bindEditTextClicks() {
        // Each EditText that rxFinder reports is mapped to its row; a null row becomes an empty
        // source, so the event is skipped.
        return rxFinder.observeClass(EditText.class)
                .flatMap(new Function<EditText, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(EditText editText) throws Exception {
                        View view = view().findRowByEditText(editText);
                        if (view != null) {
                            return Observable.just(view);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribe(this::onRowFound);

    }

    private Disposable bindRowClicks() {
        // Same as the EditText binding, but it starts from a ViewParent and only adds the row,
        // without calling onRowAdded.
        return rxFinder.observeClass(ViewParent.class)
                .flatMap(new Function<ViewParent, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(ViewParent viewParent) throws Exception {
                        View view = view().findRowByParent(viewParent);
                        if (view != null) {
                            return Observable.just(view);
                        } else {
                            return Observable.empty();
                        }
                    }
                }).subscribe(this::onEditRowClicked);
    }

    private ObservableSource<List<ExerciseEntry>> getLayoutExercises(LinearLayout layout) throws Exception {
        return Observable.just(view().getExercisesFromLayout(layout));
    }

    private void saveExercisesForDate(List<ExerciseEntry> entries) throws Exception {
        // Saves for the date the view has selected, with selectedDate as the exercise id.
        saveDaySchedule(view().getSelectedDate(), selectedDate, entries);
    }

    private void onExercisesSaved(List<ExerciseEntry> entries) throws Exception {
        view().onBackPressed();
    }

    private Disposable bindLayoutChanges() {
        // The save in doOnNext runs on the thread that emitted the layout; only the back
        // navigation afterwards moves to the main thread.
        return view().layoutChanges()
                .flatMap(this::getLayoutExercises)
                .doOnNext(this::saveExercisesForDate)
                .observeOn(schedulers.mainThread())
                .subscribe(this::onExercisesSaved);
    }

    private void onResetClicked(Object event) throws Exception {
        currentSet = 0;
        resetWorkout();
    }

    private void onStartClicked(Object event) throws Exception {
        view().setButtonText(R.string.start);
    }

    private Disposable bindStartClicks() {
        // The button text is set first, then currentSet goes to 0 and the workout is reset.
        return view().startClicks()
                .doOnNext(this::onStartClicked)
                .subscribe(this::onResetClicked);
    }

    private void onMenuClicked(Object event) throws Exception {
        view().showFinishedDialog();
    }

    private Disposable bindMenuClicks() {
        return view().menuClicks()
                .subscribe(this::onMenuClicked);
    }

     private void onEditClicked(Object event) throws Exception {
        view().updateCalendar();
    }

    private Disposable bindEditClicks() {
        return view().editClicks()
                .subscribe(this::onEditClicked);
    }


    private ObservableSource<ExerciseRecord> tickAt(Long aLong) throws Exception {
        return Observable.just(workoutTimer.tickAt(aLong));
    }

    private void onTimerTick(ExerciseRecord exercise) throws Exception {
        // A rest tick sets both hint flags back to true for the next work phase and shows the work
        // length as the timer text and the rest countdown as the description.
        if (exercise.isRest()) {
            if (!hintFlagOne) {
                hintFlagOne = true;
            }
            if (!hintFlagTwo) {
                hintFlagTwo = true;
            }
            view().resetProgressBar();
            view().setCounter((int) (workoutTimer.getRestDuration() / 10));
            view().setDescription(exercise.getRemainingText());
            view().setTimerText(TimeFormat.formatMinSec(workoutTimer.getWorkDuration()));
        } else {
            // The hint is hidden on the first work tick only.
            if (hintFlagOne) {
                view().hideHint();
                hintFlagOne = false;
            }
            // The hint is shown once when under 3800 ms are left, so 3700 shows it and 4000 does
            // not; -1 never shows it.
            if (hintFlagTwo && exercise.getRemainingMillis() < 3800 && exercise.getRemainingMillis() != -1) {
                view().showHint();
                hintFlagTwo = false;
            }
            view().showPauseButton();
            // Work ticks swap the roles: the work countdown goes in the timer text and the rest
            // length in the description.
            view().setCounter((int) (workoutTimer.getWorkDuration() / 10));
            view().setTimerText(exercise.getRemainingText());
            view().setDescription(TimeFormat.formatMinSec(workoutTimer.getRestDuration()));
        }
        // Milliseconds are divided by 10, the same scale as setCounter, so 25000 ms left gives a
        // progress of 2500.
        view().setProgress((int) (exercise.getRemainingMillis() / 10));
        view().setTitle(exercise.getTotalText());
    }

    private void onTimerFinished() throws Exception {
        // After the last set, the counter goes back to 0, the display is restored to the totals
        // and the timer stays stopped.
        if (currentSet == workoutTimer.getSetCount()) {
            currentSet = 0;
            view().resetProgressBar();
            view().setTitle(TimeFormat.formatMinSec(workoutTimer.getTotalDuration()));
            view().setTimerText(TimeFormat.formatMinSec(workoutTimer.getWorkDuration()));
            view().setDescription(TimeFormat.formatMinSec(workoutTimer.getRestDuration()));
            view().setButtonText(R.string.start);
            resetWorkout();
        } else {
            // resetWorkout sets paused to false, togglePaused sets it back to true, and startTimer
            // counts and runs the next set with no click.
            resetWorkout();
            togglePaused();
            startTimer();
        }
        view().setSetProgress(currentSet, workoutTimer.getSetCount());
    }

    private void togglePaused() {
        paused = !paused;
    }

    private void onPauseToggled(Object event) throws Exception {
        // Toggling first means true here starts or resumes the timer and false cancels it.
        togglePaused();
        if (paused) {
            view().setButtonText(R.string.pause);
            view().showPauseButton();
            view().setStartEnabled(false);
            startTimer();
        } else {
            view().setButtonText(R.string.resume);
            view().resetProgressBar();
            view().showRestState();
            view().resetLayout();
            view().setStartEnabled(true);
            cancelTimer();
        }
    }

    private Disposable bindPauseClicks() {
        return view().pauseClicks()
                .subscribe(this::onPauseToggled);
    }


    /**
     * Maps each history id that links to the exercise to the day of its stored timestamp. The list
     * is built before Observable.just, so the queries run in the calling thread.
     */
    private Observable<List<CalendarDay>> loadHistoryDates(Long exerciseId) {
        List<CalendarDay> list = new ArrayList<>();
        List<Long> HistoryIdList = scheduleDao.getHistoryIdsByExercise(exerciseId);
        for (int i = 0; i < HistoryIdList.size(); i++) {
            Long historyId = HistoryIdList.get(i);
            Long timestamp = calendarDao.getTimestampById(historyId);
            Date date = new Date(timestamp);
            CalendarDay calendarDay = CalendarDay.from(date);
            list.add(calendarDay);
        }
        return Observable.just(list);
    }

    /**
     * Builds one pair per link row: the day's date and the entries stored under that link.
     */
    private Observable<List<Pair<Date, List<ExerciseEntry>>>> loadScheduleRows(Long exerciseId) {
        List<Pair<Date, List<ExerciseEntry>>> list = new ArrayList<>();
        List<HistoryExercise> exercisesHistoryExercise = scheduleDao.getByExercise(exerciseId);
        for (int i = 0; i < exercisesHistoryExercise.size(); i++) {
            HistoryExercise historyExercise = exercisesHistoryExercise.get(i);
            Long historyExerciseId = historyExercise.getId();
            List<ExerciseEntry> exercisesEntries = exerciseDao.getByHistoryExercise(historyExerciseId);
            DateEntry dateEntry = calendarDao.getById(historyExercise.getHistoryId());
            Date date = new Date(dateEntry.getTimestamp());
            list.add(new Pair<>(date, exercisesEntries));
        }
        return Observable.just(list);
    }

    private Disposable bindDateList() {
        return loadHistoryDates(selectedDate)
                .subscribe(this::setSelectedDates);
    }

    private void setSelectedDates(List<CalendarDay> list) throws Exception {
        view().setSelectedDates(list);
    }

    // Loads the exercise history grouped by day and shows it as row views.
    private Disposable bindScheduleRows() {
        // The rows are built into views before the switch to the main thread, and only then shown.
        return loadScheduleRows(selectedDate)
                .flatMap(new Function<List<Pair<Date, List<ExerciseEntry>>>, ObservableSource<List<Pair<Date, List<View>>>>>() {
                    @Override
                    public ObservableSource<List<Pair<Date, List<View>>>> apply(List<Pair<Date, List<ExerciseEntry>>> list) throws Exception {
                        return Observable.just(view().buildDayViews(list));
                    }
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showExercises);
    }

    private void showExercises(List<Pair<Date, List<View>>> list) throws Exception {
        view().showExercises(list);
    }

    /**
     * A -1 from either id lookup means no row exists, and the result is then an empty list.
     */
    private Observable<List<ExerciseEntry>> loadExercisesForDate(Date date, Long exerciseId) {
        List<ExerciseEntry> list = new ArrayList<>();
        Long timeStamp = date.getTime();
        Long calendarId = calendarDao.getIdByTimestamp(timeStamp);
        
        boolean calendarExixt = calendarId != -1;
        if(calendarExixt){
            Long eID = scheduleDao.getId(calendarId, exerciseId);
            boolean scheduleId = (eID).longValue() != -1;
            if (scheduleId) {
                list = exerciseDao.getByHistoryExercise(eID);
            }
        }
        return Observable.just(list);
    }

    private static Boolean hasDates(List<ExerciseEntry> entries) throws Exception {
        return entries.size() != 0;
    }

    private Disposable loadTodayExercises() {
        // groupBy splits the single list by emptiness, so handleExerciseResult receives exactly
        // one group.
        return loadExercisesForDate(view().getSelectedDate(), selectedDate)
                .groupBy(WorkoutPresenter::hasDates)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::handleExerciseResult);
    }

    private void showExercisesRows(List<ExerciseEntry> entries) throws Exception {
        // Adds one row per entry and then one blank row after the last. indexOf compares with
        // equals, so when the last entry equals an earlier one, the position test fails and no
        // blank row is added.
        for (ExerciseEntry entry : entries) {
            View row = view().createExerciseView();
            view().bindExerciseRow(row, entry);
            view().addView(row);
            if (entries.indexOf(entry) == entries.size() - 1) {
                row = view().createExerciseView();
                view().addView(row);
            }
        }
    }

    private void showEmptyRow(List<ExerciseEntry> entries) throws Exception {
        // Adds a single blank row; the list is ignored.
        view().addView(view().createExerciseView());
    }

    private void handleExerciseResult(GroupedObservable<Boolean, List<ExerciseEntry>> exerciseResult) throws Exception {
        Boolean valid = exerciseResult.getKey();
        if (valid) {
            exerciseResult.subscribe(this::showExercisesRows);
        } else {
            exerciseResult.subscribe(this::showEmptyRow);
        }
    }

    private Disposable startNextExercise() {
        // Loads the timer flagged as selected on the io scheduler, copies its sets and durations
        // into workoutTimer, then shows them on the main thread.
        return Observable.fromCallable(() -> statsRepo.findTimerBySelected(1))
                .doOnNext(this::saveProgress)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onProgressUpdated);
    }
    private void saveProgress(Timer timer) throws Exception {
        workoutTimer.saveProgress(timer.getSets(), timer.getWorkTime(), timer.getRestTime());
    }

    private void onProgressUpdated(Timer timer) throws Exception {
        // setCounter uses the same tenths scale as the tick progress, so a 30000 ms work time
        // gives 3000.
        view().setSetProgress(currentSet, workoutTimer.getSetCount());
        view().setCounter((int) (timer.getWorkTime() / 10));
        view().setTitle(TimeFormat.formatMinSec(timer.getTotalTime()));
        view().setTimerText(TimeFormat.formatMinSec(timer.getWorkTime()));
        view().setDescription(TimeFormat.formatMinSec(timer.getRestTime()));
    }

    private Observable<Uri> loadVideoUri(long exerciseId) {
       // The video address is the server base, the exercise's video name and ".mp4" joined as
       // text.
       String currentExerciseName = videoNameProvider.getVideoName(exerciseId);
        return Observable.just(Uri.parse(videoBaseUrl + currentExerciseName + ".mp4"));
    }

    private void playVideo(Uri videoUri) throws Exception {
        view().playVideo(videoUri);
    }

    private Disposable bindVideoClicks() {
        // The URI is built and played immediately during binding, using selectedDate as the
        // exercise id.
        return loadVideoUri(selectedDate)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::playVideo);
    }

    /**
     * Writes the edited entries for one day and one exercise. A non-empty list replaces the day
     * row, the link row and every entry under it; an empty list deletes the link and its entries,
     * and the day row when no other exercise uses that day. A -1 id from a lookup means the row
     * does not exist yet, and a new id is taken as the current max id plus one.
     */
    private void saveDaySchedule(Date date,  Long exerciseId, List<ExerciseEntry> exerciseEntriesList) {

        Long timeStamp = date.getTime();
        Long calendarId = calendarDao.getIdByTimestamp(timeStamp);
        // Looked up before calendarId can be replaced, so when the day row is missing this lookup
        // uses -1.
        Long historyExercise = scheduleDao.getId(calendarId, exerciseId);
        // The exercise's positions value is copied onto the link row on every save.
        String positions = videoNameProvider.getById(exerciseId).getPositions();
        if (exerciseEntriesList.size() > 0) {
            if (calendarId  == -1) {
                // A new day id is the current max plus one; an existing day row is deleted and
                // reinserted under the same id with the timestamp.
                calendarId  = calendarDao.getMaxId()+ 1;
            } else {
                calendarDao.deleteById(calendarId);
            }
            calendarDao.insert(calendarId, timeStamp);
            if (historyExercise == -1) {
                historyExercise = scheduleDao.getMaxId() + 1;
            } else {
                scheduleDao.delete(calendarId, exerciseId);
            }
            // The two null columns are written as null on every save.
            scheduleDao.insert(historyExercise, exerciseId, null, calendarId, null, positions);
            // Old entries are removed first, so the loop's inserts become the full set.
            exerciseDao.deleteByHistoryExercise(historyExercise);
            for (int i = 0; i < exerciseEntriesList.size(); i++) {
                // The max is read again on each pass, so with max 7 the entries get ids 8, 9 and
                // so on.
                long entryId = exerciseDao.getMaxId() + 1;
                exerciseDao.insert(entryId,
                        exerciseEntriesList.get(i).getRepetitions(),
                        exerciseEntriesList.get(i).getWeight(),
                        exerciseEntriesList.get(i).getDuration(),
                        historyExercise);
            }
        } else {
            // This path also runs when the lookups returned -1, so the deletes are then called
            // with -1 as the id. The day row stays while other exercises still link to it.
            if (!scheduleDao.hasOtherExercise(calendarId, exerciseId)) {
                calendarDao.deleteById(calendarId);
            }
            scheduleDao.delete(calendarId, exerciseId);
            exerciseDao.deleteByHistoryExercise(historyExercise);
        }
    }

    private void onBackPressedAgain(Object event) throws Exception {
        view().showRestDialog();
    }

    private Disposable bindBackPressClicks(){
        return view().backPressed()
                .subscribe(this::onBackPressedAgain);
    }
    /**
     * Must be called before bindSubscriptions; the value is read there and by later saves.
     */
    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public boolean isPaused() {
        return paused;
    }

}
