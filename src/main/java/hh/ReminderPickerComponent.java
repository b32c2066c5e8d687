/*
 * Supplies the reminder picker dialog with its presenter. The Builder defaults the module and
 * requires an AppComponent. initialize wraps the module's factory in DoubleCheck, so the first
 * inject builds a ControlsPresenter, and every later inject through this component receives that
 * same instance through ReminderPickerPresenterInjector.setPresenter.
 */
package hh;

import app.timer.ControlsPresenter;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker.ReminderPickerDialogFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker.ReminderPickerPresenterInjector;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderPickerComponent implements ReminderPickerInjector {

    private Provider<ControlsPresenter> presenterProvider;

    private void initialize(Builder builder) {
        // Needs only the module, since the presenter takes no further dependencies.
        presenterProvider = DoubleCheck.provider(ReminderPresenterFactory.create(builder.module));
    }

    private ReminderPickerDialogFragment injectReminderPickerDialogFragment(ReminderPickerDialogFragment fragment) {
        ReminderPickerPresenterInjector.setPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    private ReminderPickerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ReminderPickerDialogFragment fragment) {
        injectReminderPickerDialogFragment(fragment);
    }

    public static final class Builder {

        private ReminderPickerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setModule(ReminderPickerModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A missing module is replaced by a new ReminderPickerModule, while a missing appComponent
         * makes build throw IllegalStateException naming the AppComponent class.
         */
        public ReminderPickerInjector build() {
            if (module == null)
                module = new ReminderPickerModule();
            if (appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new ReminderPickerComponent(this);
        }
    }
}
