/*
 * Contract between the reminder screen and ReminderPresenter. The view exposes click and switch
 * streams, and the presenter calls back goBack, showReminderPicker and onReminderToggled.
 */
package presentation;

import app.fragment.BaseView;

import io.reactivex.Observable;

/**
 * The reminder settings screen: the back button, the three picker buttons, the two switches.
 */
public interface ReminderView extends BaseView {

    /**
     * Not read by ReminderPresenter.
     */
    int getFrequency();

    Observable<Object> getBackClicks();

    void goBack();

    /**
     * Emits 0 for the daily time, 1 for the inactivity time and 2 for the frequency button.
     */
    Observable<Integer> getClickEvents();

    Observable<Boolean> getDailySwitchChanges();

    Observable<Boolean> getInactiveSwitchChanges();

    /**
     * Receives the same 0 to 2 index that getClickEvents emits.
     */
    void showReminderPicker(int which);

    /**
     * which is 0 for the daily reminder and 1 for the inactivity reminder; key is the preference
     * that keeps the switch state.
     */
    void onReminderToggled(int which, boolean isEnabled, String key);
}
