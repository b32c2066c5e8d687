package app.history;

import app.fragment.BaseView;

import java.util.List;

import ol.f_2;

/**
 * View contract for the reminder picker screen, adding schedule updates and dismissal to BaseView.
 */
public interface ReminderPresenter extends BaseView {

    f_2<Object> observeClicks();

    f_2<Integer> observeSelectedHour();

    void updateSchedule(List<Integer> clockHours, List<String> clockMinutes, int currentHour);

    void dismiss();

}
