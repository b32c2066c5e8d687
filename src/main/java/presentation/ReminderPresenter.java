/*
 * Wires four view streams when the view attaches. Back clicks call goBack, picker clicks pass
 * their index to showReminderPicker, and each switch change calls onReminderToggled with its index
 * and preference key. Every subscription is added to the inherited disposables.
 */
package presentation;

import app.fragment.BasePresenter;

import io.reactivex.disposables.Disposable;

/**
 * Routes the reminder screen's clicks and switch changes back to the view.
 */
public class ReminderPresenter extends BasePresenter<ReminderView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        disposables.add(bindBackClicks());
        disposables.add(bindPickerClicks());
        disposables.add(bindDailySwitch());
        disposables.add(bindInactiveSwitch());
    }

    private Disposable bindBackClicks() {
        return getView().getBackClicks().subscribe(o -> getView().goBack());
    }

    private Disposable bindPickerClicks() {
        // The clicked index, 0, 1 or 2, is passed straight through to the view.
        return getView().getClickEvents().subscribe(which -> getView().showReminderPicker(which));
    }

    private Disposable bindDailySwitch() {
        // The daily switch maps to which 0 and the key DAILY_REMINDER_CHECK.
        return getView().getDailySwitchChanges()
                .subscribe(enabled -> getView().onReminderToggled(0, enabled, "DAILY_REMINDER_CHECK"));
    }

    private Disposable bindInactiveSwitch() {
        // The inactivity switch maps to which 1 and the key INACTIVE_REMINDER_CHECK; both keys are
        // fixed strings here.
        return getView().getInactiveSwitchChanges()
                .subscribe(enabled -> getView().onReminderToggled(1, enabled, "INACTIVE_REMINDER_CHECK"));
    }
}
