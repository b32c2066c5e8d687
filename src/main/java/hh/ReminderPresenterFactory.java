/*
 * Adapts ReminderPickerModule.providePresenter into a Provider. get goes through provideInstance
 * to proxyProvidePresenter, which calls the module and throws NullPointerException if it returns
 * null. Each get yields a new presenter, and caching is left to the caller.
 */
package hh;

import app.timer.ControlsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderPresenterFactory implements Provider<ControlsPresenter> {
    private final ReminderPickerModule module;

    public ReminderPresenterFactory(ReminderPickerModule module) {
        // A null module is accepted here and only fails when get calls into it.
        this.module = module;
    }

    /** Proxies {@link ReminderPickerModule#providePresenter()}. */
    public static ControlsPresenter proxyProvidePresenter(ReminderPickerModule instance) {
        return Preconditions.checkNotNull(
                instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReminderPresenterFactory create(ReminderPickerModule module) {
        return new ReminderPresenterFactory(module);
    }

    public static ControlsPresenter provideInstance(ReminderPickerModule module) {
        return proxyProvidePresenter(module);
    }

    @Override
    public ControlsPresenter get() {
        return provideInstance(module);
    }
}
