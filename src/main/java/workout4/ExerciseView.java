/*
 * Contract ExercisePresenter drives: click and text streams it subscribes to, timer, list and
 * editor commands, and the name and validity reads its save flows depend on.
 */
package workout4;

import app.fragment.BaseView;

import app.rxtextview.TextChangeEvent;

import io.reactivex.Observable;

public interface ExerciseView extends BaseView {
    Observable<Object> observeRestartClicks();
    Observable<Object> observePauseClicks();
    Observable<Object> observeRepeatClicks();
    Observable<Object> observeSkipClicks();
    Observable<Object> observeCompleteClicks();
    Observable<Object> observeDescriptionChanges();
    Observable<CharSequence> observeTitleInput();

    Observable<TextChangeEvent> observeNameInput();

    void markSkipped(long id);
    void markRepeated(long id);
    void resetTimer();
    void refreshTimer();
    void refreshList();
    void setTitleValid(boolean valid);
    /**
     * Decides whether a name-input event leads to a save.
     */
    boolean isValid();
    String getName();
    void closeEditor();
}
