/*
 * Component in the style of Dagger's generated code. The Builder collects the module and the
 * AppComponent, and build supplies a default module and checks that the AppComponent is set. The
 * constructor wraps the module's providePresenter in DoubleCheck, so inject gives every fragment
 * of this component the same presenter.
 */
package subscriptiondi;

import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription.SubscriptionInfoFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription.SubscriptionInfoFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import subscriptioninfo.SubscriptionInfoPresenter;

/**
 * Component for the subscription info screen: one cached presenter per component.
 */
public final class SubscriptionComponent {
  private Provider<SubscriptionInfoPresenter> presenterProvider;

  private SubscriptionComponent(Builder builder) {
    final SubscriptionModule module = builder.subscriptionModule;
    // A null from providePresenter fails here with NullPointerException, so it never reaches the
    // fragment.
    Provider<SubscriptionInfoPresenter> factory = () -> Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    // DoubleCheck.provider keeps the first result behind thread-safe double-checked locking; every
    // later get() returns that same instance.
    this.presenterProvider = DoubleCheck.provider(factory);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(SubscriptionInfoFragment fragment) {
    // Calling inject twice, or for two fragments, gives both the same presenter.
    SubscriptionInfoFragmentInjector.injectPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private SubscriptionModule subscriptionModule;

    /**
     * Required by build, but the constructor does not read it.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here at once rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
      this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
      return this;
    }

    /**
     * A missing module is replaced by a default one; the AppComponent is required.
     */
    public SubscriptionComponent build() {
      if (subscriptionModule == null) {
        this.subscriptionModule = new SubscriptionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionComponent(this);
    }
  }
}
