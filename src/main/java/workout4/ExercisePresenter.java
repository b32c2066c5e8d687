/*
 * Drives an exercise screen from the view's click and text streams: subscribeStreams subscribes
 * eight flows after the base class's own and adds them to its disposables. Two text flows read the
 * name from the view and save it through WorkoutDao.updateName on the io scheduler, then close the
 * editor and refresh the list on the ui scheduler; the click flows forward to timer and list
 * commands. The id used by saves and by skip or repeat marks is read as each event arrives.
 */
package workout4;

import app.dao.WorkoutDao;

import app.fragment.BasePresenter;

import app.rxtextview.TextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

public class ExercisePresenter extends BasePresenter<ExerciseView> {

    private WorkoutDao repository;
    private SchedulerProvider schedulers;
    /**
     * Stays 0 until setExerciseId is called; flows read it per event, so it may be set after
     * subscribing.
     */
    private long exerciseId;

    public ExercisePresenter(WorkoutDao repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    private Disposable buildNameFlow() {
        // filter and map run on the view's emitting thread before observeOn moves the save to io;
        // the event is ignored and the name is read from the view.
        return view().observeNameInput()
                .filter(this::isPageValid)
                .map(this::getTitle)
                .observeOn(schedulers.io())
                .flatMap(this::saveName)
                .observeOn(schedulers.ui())
                .subscribe(this::onNameSaved);
    }

    private Disposable buildCompleteFlow() {
        return view().observeCompleteClicks()
                .subscribe(this::onCompleted);
    }

    private Disposable buildDescriptionFlow() {
        // Reads the name, not a description, drops any of length 1 or less, then saves it the same
        // way as the name flow.
        return view().observeDescriptionChanges()
                .map(this::getDescriptionText)
                .filter(ExercisePresenter::isValidName)
                .observeOn(schedulers.io())
                .flatMap(this::saveDescription)
                .observeOn(schedulers.ui())
                .subscribe(this::onDescriptionSaved);
    }

    private Disposable buildPauseFlow() {
        return view().observePauseClicks()
                .subscribe(this::onPaused);
    }

    private Disposable buildRestartFlow() {
        return view().observeRestartClicks()
                .subscribe(this::onResetRequested);
    }

    private Disposable buildSkipFlow() {
        return view().observeSkipClicks()
                .subscribe(this::onSkipped);
    }

    private Disposable buildRepeatFlow() {
        return view().observeRepeatClicks()
                .subscribe(this::onRepeated);
    }

    private Disposable buildTitleCheckFlow() {
        return view().observeTitleInput()
                .subscribe(this::onTitleChecked);
    }

    @Override
    protected void subscribeStreams() {
        super.subscribeStreams();

        disposables.add(buildPauseFlow());
        disposables.add(buildRestartFlow());
        disposables.add(buildCompleteFlow());
        disposables.add(buildDescriptionFlow());
        disposables.add(buildNameFlow());
        disposables.add(buildTitleCheckFlow());
        disposables.add(buildRepeatFlow());
        disposables.add(buildSkipFlow());
    }

    private boolean isPageValid(TextChangeEvent o) throws Exception {
        return view().isValid();
    }

    private String getTitle(TextChangeEvent o) throws Exception {
        return view().getName();
    }

    private void onNameSaved(Object o) throws Exception {
        view().closeEditor();
        view().refreshList();
    }

    /**
     * Writes synchronously on the io thread and emits one object so onNameSaved runs once per
     * save.
     */
    private ObservableSource saveName(String title) throws Exception {
        repository.updateName(exerciseId, title);
        return Observable.just(new Object());
    }

    private void onCompleted(Object o) throws Exception {
        view().refreshList();
    }

    private String getDescriptionText(Object o) throws Exception {
        return view().getName();
    }

    private static boolean isValidName(String name) throws Exception {
        // "a" is rejected and "ab" passes, the same threshold onTitleChecked applies.
        return name.length() > 1;
    }

    /**
     * Saving workout name
     */
    private ObservableSource saveDescription(String title) throws Exception {
        repository.updateName(exerciseId, title);
        return Observable.just(new Object());
    }

    private void onDescriptionSaved(Object o) throws Exception {
        view().closeEditor();
        view().refreshList();
    }

    private void onResetRequested(Object o) throws Exception {
        view().resetTimer();
        view().refreshTimer();
    }

    private void onSkipped(Object o) throws Exception {
        view().refreshTimer();
        view().markSkipped(exerciseId);
    }

    private void onRepeated(Object o) throws Exception {
        view().refreshTimer();
        view().markRepeated(exerciseId);
    }

    private void onPaused(Object o) throws Exception {
        view().refreshTimer();
    }

    private void onTitleChecked(CharSequence s) throws Exception {
        // Only updates the title's valid flag; nothing is saved here.
        view().setTitleValid(s.length() > 1);
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
