/*
 * Supplies a CommandPresenter to a MoreFragment. The builder requires an AppComponent and defaults
 * the MoreModule. initialize wraps MoreProviderFactory in DoubleCheck, so the presenter is created
 * on the first injectFragment call and the same instance is injected into every later fragment
 * from this component.
 */
package app.di.more;

import app.di.AppComponent;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragmentPresenterInjector;
import commands.CommandPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMoreComponent implements MoreFragmentInjector {
  private Provider<CommandPresenter> presenterProvider;

  private DaggerMoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.presenterProvider = DoubleCheck.provider(MoreProviderFactory.create(builder.moreModule));
  }

  @Override
  public void injectFragment(MoreFragment fragment) {
    injectMoreFragment(fragment);
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoreModule moreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException; leaving the module unset instead lets build create a
     * default MoreModule.
     */
    public Builder setMoreModule(MoreModule moreModule) {
      this.moreModule = Preconditions.checkNotNull(moreModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when setAppComponent was never called. The module check runs
     * first, so a missing module alone never fails.
     */
    public MoreFragmentInjector build() {
      if (this.moreModule == null) {
        this.moreModule = new MoreModule();
      }
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoreComponent(this);
    }
  }
}
