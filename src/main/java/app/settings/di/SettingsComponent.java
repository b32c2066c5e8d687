/*
 * Gives MoreSettingsFragment a TutorialPresenter through
 * MoreSettingsPresenterInjector.setPresenter. The presenter comes from SettingsModule and needs no
 * dependencies. DoubleCheck makes each component hand the same instance to every fragment it
 * injects. The Builder requires an AppComponent before build succeeds; application() is a shortcut
 * that fetches the app-wide one.
 */
package app.settings.di;

import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.MoreSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.MoreSettingsPresenterInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import tutorial.TutorialPresenter;

public final class SettingsComponent implements SettingsInjector {
  private Provider<TutorialPresenter> settingsProvider;

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first presenter the factory builds, so repeated injections share it.
    this.settingsProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsFactory.create(builder.settingsModule));
  }

  private MoreSettingsFragment injectMoreSettingsFragment(MoreSettingsFragment instance) {
    MoreSettingsPresenterInjector.setPresenter(instance, settingsProvider.get());
    return instance;
  }

  private SettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MoreSettingsFragment fragment) {
    injectMoreSettingsFragment(fragment);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * The application argument is checked for null, but the component itself comes from the static
     * SevenMinutesApplication.getAppComponent(). If that returns null, appComponent() throws a
     * NullPointerException.
     */
    public Builder application(SevenMinutesApplication application) {
      Preconditions.checkNotNull(application);
      return appComponent(SevenMinutesApplication.getAppComponent());
    }

    /**
     * Alias for settingsModule, with the same null check and the same field.
     */
    public Builder module(SettingsModule settingsModule) {
      return settingsModule(settingsModule);
    }

    public SettingsInjector build() {
      // Without a module, build uses a new SettingsModule. A missing AppComponent instead throws
      // an IllegalStateException.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SettingsComponent(this);
    }
  }
}
