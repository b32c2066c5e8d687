/*
 * Wires the premium offer fragment. The builder needs the app component and falls back to a
 * default module. The constructor wraps the module's presenter factory in a caching provider. Each
 * inject call then reads the premium status from the app component and takes the cached presenter.
 * application must be called before build, because build throws when no app component is set.
 */
package injection;

import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribe.SubscribeGeneral;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribe.SubscribeGeneralInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.SubscribePresenter;

/**
 * Component for the premium offer screen: one cached presenter, and the premium state from the
 * application's component.
 */
public final class SubscriptionComponent {
  private Provider<SubscribePresenter> presenterProvider;

  private AppComponent appComponent;

  private SubscriptionComponent(Builder builder) {
    final SubscriptionModule module = builder.subscriptionModule;
    // The lambda null-checks every presenter the module returns, so a null from providePresenter
    // fails with this message and never reaches the fragment.
    Provider<SubscribePresenter> factory = () -> Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    // DoubleCheck calls the factory once and hands back that same presenter on every later get, so
    // all fragments injected through one component share it.
    this.presenterProvider = DoubleCheck.provider(factory);
    // The app component is kept and not copied; the premium status is only fetched from it when
    // inject runs.
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The premium status is fetched and null-checked on every call, so a null there throws before
   * the presenter is injected.
   */
  public void inject(SubscribeGeneral fragment) {
    SubscribeGeneralInjector.injectSubscriptionChecker(fragment, Preconditions.checkNotNull(
        appComponent.premiumStatus(), "Cannot return null from a non-@Nullable component method"));
    SubscribeGeneralInjector.injectPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private SubscriptionModule subscriptionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder application(SevenMinutesApplication application) {
      // The application argument is only null-checked. The app component kept is the one the
      // static getAppComponent returns, and that one must not be null either.
      Preconditions.checkNotNull(application);
      this.appComponent = Preconditions.checkNotNull(SevenMinutesApplication.getAppComponent());
      return this;
    }

    public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
      this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
      return this;
    }

    /**
     * A missing module is replaced by a default one; the application is required.
     */
    public SubscriptionComponent build() {
      if (subscriptionModule == null) {
        this.subscriptionModule = new SubscriptionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(SevenMinutesApplication.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionComponent(this);
    }
  }
}
