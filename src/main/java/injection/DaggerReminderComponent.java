/*
 * Builds one ReminderPresenter per component lazily. The constructor stores a factory that calls
 * ReminderModule.providePresenter, and DoubleCheck makes the first get create the presenter and
 * later gets return the same one. inject passes it to the fragment through
 * ReminderPresenterInjector.
 */
package injection;

import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.ReminderFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.ReminderPresenterInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presentation.ReminderPresenter;

/**
 * Component for the reminder screen: one cached ReminderPresenter per component.
 */
public final class DaggerReminderComponent {
  private Provider<ReminderPresenter> presenterProvider;

  private DaggerReminderComponent(Builder builder) {
    final ReminderModule module = builder.reminderModule;
    // The null check runs when the factory first runs, so a module that returns null fails at the
    // first inject rather than at build.
    Provider<ReminderPresenter> factory = () -> Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    this.presenterProvider = DoubleCheck.provider(factory);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Repeated inject calls on one component give every fragment the same presenter.
   */
  public void inject(ReminderFragment fragment) {
    ReminderPresenterInjector.injectPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private ReminderModule reminderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null right here, so build throws only when this setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder reminderModule(ReminderModule reminderModule) {
      this.reminderModule = Preconditions.checkNotNull(reminderModule);
      return this;
    }

    /**
     * A missing module is replaced by a default one; the AppComponent is required.
     */
    public DaggerReminderComponent build() {
      if (reminderModule == null) {
        this.reminderModule = new ReminderModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReminderComponent(this);
    }
  }
}
