/*
 * The Builder collects an AppComponent and an optional TorreLiaModule. initialize wraps the
 * AppComponent's SchedulerProvider in a lookup provider and feeds it to the module's factory.
 * inject then passes the resulting presenter to PresenterInjector.injectPresenter. Because the
 * presenter provider is memoised, the SchedulerProvider is fetched once, on the first injection,
 * not when the component is built.
 */
package app.torrelia.di;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.PresenterInjector;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ui.focus.FocusPresenter;

/**
 * Wires TorreLiaFragment to one FocusPresenter built from the app's SchedulerProvider.
 */
public final class TorreLiaComponent implements TorreLiaInjector {
  /**
   * Calls AppComponent.schedulerProvider() on every get(). The DoubleCheck wrapper below means it
   * is asked only once per component.
   */
  private TorreLiaDataProvider torreLiaDataProvider;

  private Provider<FocusPresenter> providePresenterProvider;

  private void initialize(final Builder builder) {
    this.torreLiaDataProvider = new TorreLiaDataProvider(builder.appComponent);
    this.providePresenterProvider = DoubleCheck.provider(TorreLiaModule_ProvidePresenterFactory.create(builder.torreLiaModule, torreLiaDataProvider));
  }

  private TorreLiaFragment injectTorreLiaFragment(TorreLiaFragment instance) {
    // A null SchedulerProvider from the AppComponent surfaces here, on the first injection, as a
    // NullPointerException.
    PresenterInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private TorreLiaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TorreLiaFragment fragment) {
    injectTorreLiaFragment(fragment);
  }

  private static class TorreLiaDataProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    TorreLiaDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private TorreLiaModule torreLiaModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The fragment's name for appComponent.
     */
    public Builder initialize(AppComponent appComponent) {
      // Applies the same null check and writes the same field as appComponent(), so if both are
      // called the last value wins.
      return appComponent(appComponent);
    }

    /**
     * The fragment's name for torreLiaModule.
     */
    public Builder module(TorreLiaModule torreLiaModule) {
      return torreLiaModule(torreLiaModule);
    }

    public Builder torreLiaModule(TorreLiaModule torreLiaModule) {
      this.torreLiaModule = Preconditions.checkNotNull(torreLiaModule);
      return this;
    }

    public TorreLiaInjector build() {
      // build defaults the module to a new TorreLiaModule. It throws an IllegalStateException when
      // no AppComponent was given through appComponent or initialize.
      if (torreLiaModule == null) {
        this.torreLiaModule = new TorreLiaModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TorreLiaComponent(this);
    }
  }
}
