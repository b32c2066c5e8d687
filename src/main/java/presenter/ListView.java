/*
 * View contract that ListPresenter drives. The observe methods are the event streams it subscribes
 * to, and the rest are display and control calls it makes; getItems returns the exercise list
 * whose order gets saved.
 */
package presenter;

import model.Exercise;
import model.Workout;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

import calendar.CalendarDay;

public interface ListView extends BaseView {
    Observable<Object> observeBackClicks();

    List<Exercise> getItems();

    void hideProgress();

    Observable<Object> observeBanner();

    Observable<Integer> observeCount();

    Observable<Object> observeFooter();

    Observable<Object> observeHeader();

    Observable<Exercise> observeItems();

    Observable<Integer> observePosition();

    Observable<Exercise> observeRecords();

    Observable<Object> observeSections();

    void onBackPressed();

    /**
     * Takes an index into the workout list last passed to updateLists.
     */
    void removeAt(int i);

    void setLoading(boolean z);

    void setNextEnabled(boolean z);

    void setPosition(int i);

    void setPreviousEnabled(boolean z);

    void showDetailId(long j);

    void showItems(List<Exercise> list);

    void showMessage(String str);

    void updateLists(List<Workout> list, List<CalendarDay> list2);

    void updateRecord(long j, long j2);
}
