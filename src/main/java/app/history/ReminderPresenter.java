/*
 * Declares a reminder view contract that exposes click and selected-hour streams, accepts hour and
 * minute lists to display, and can be dismissed.
 */
package app.history;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface ReminderPresenter extends BaseView {

    Observable<Object> observeClicks();

    Observable<Integer> observeSelectedHour();

    void updateSchedule(List<Integer> clockHours, List<String> clockMinutes, int currentHour);

    void dismiss();

}
