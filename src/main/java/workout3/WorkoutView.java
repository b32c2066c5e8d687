/*
 * Contract between the presenter and the screen. Methods returning Observable supply the user
 * events that the presenter subscribes to, the void setters update widgets, and the remaining
 * methods look up, read or build rows for the presenter.
 */
package workout3;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import model.ExerciseEntry;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.fragment.BaseView;

import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

public interface WorkoutView extends BaseView {
    void updateCalendar();

    /**
     * A null return makes the presenter skip the event.
     */
    View findRowByParent(ViewParent viewParent);

    void setSetProgress(int currentSet, int setCount);

    void playVideo(Uri videoUri);

    /**
     * Date the presenter uses to load and save entries.
     */
    Date getSelectedDate();

    void hideHint();

    void addView(View row);

    void setButtonText(int textRes);

    void bindExerciseRow(View v, ExerciseEntry exerciseEntry);

    /**
     * A null return makes the presenter skip the event.
     */
    View findRowByEditText(EditText editText);

    void setTitle(String description);

    void setSelectedDates(List<CalendarDay> list);

    void highlightDate(CalendarDay date);

    Observable<Object> backClicks();

    void setCounter(int value);

    void showHint();

    void resetLayout();

    void setDescription(String text);

    void resetProgressBar();

    Observable<Object> startClicks();

    Observable<Object> menuClicks();

    void setTimerText(String s);

    Observable<Object> pauseClicks();

    Observable<CalendarDay> dateClicks();

    void showDateRows();

    Observable<Object> backPressed();

    void showRestDialog();

    void showFinishedDialog();

    List<ExerciseEntry> getExercisesFromLayout(LinearLayout layout);

    Observable<Object> editClicks();

    void onRowAdded(View row);

    void showExercises(List<Pair<Date, List<View>>> list);

    void setStartEnabled(boolean b);

    void showRestState();

    void showPauseButton();

    /**
     * Called before the presenter switches to schedulers.mainThread().
     */
    List<Pair<Date, List<View>>> buildDayViews(List<Pair<Date, List<ExerciseEntry>>> list);

    Observable<LinearLayout> layoutChanges();

    /**
     * Its result is the key that splits date clicks into two handling paths.
     */
    boolean isDateSelected(Date time);

    void clearDateSelection();

    View createExerciseView();

    /**
     * Receives the remaining milliseconds divided by 10, or 0 on reset.
     */
    void setProgress(int progress);

    void onBackPressed();
}
