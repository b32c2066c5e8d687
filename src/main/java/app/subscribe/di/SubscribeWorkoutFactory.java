/*
 * Produces a TimerPresenter from three dependency providers. get() resolves PremiumStatus,
 * CellFocusController and SchedulerProvider, then asks the module to build the presenter and
 * rejects a null result. The static create, provideInstance and proxyProvideSubscribeWorkout
 * methods lay out that same path one step at a time.
 */
package app.subscribe.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.core.PremiumStatus;
import app.timer2.TimerPresenter;

import common.CellFocusController;
import schedulers.SchedulerProvider;

public final class SubscribeWorkoutFactory implements Provider<TimerPresenter> {
  private final SubscribeWorkoutModule module;

  private final Provider<PremiumStatus> premiumStatusProvider;

  private final Provider<CellFocusController> cellFocusControllerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SubscribeWorkoutFactory(
      SubscribeWorkoutModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.premiumStatusProvider = premiumStatusProvider;
    this.cellFocusControllerProvider = cellFocusControllerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Does not cache: every call builds a new TimerPresenter. The component's DoubleCheck wrapper is
   * what limits it to one.
   */
  @Override
  public TimerPresenter get() {
    return provideInstance(
        module, premiumStatusProvider, cellFocusControllerProvider, schedulerProvider);
  }

  /**
   * Pulls the three dependencies in argument order. If any provider throws, the module is never
   * called.
   */
  public static TimerPresenter provideInstance(
      SubscribeWorkoutModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return proxyProvideSubscribeWorkout(
        module,
        premiumStatusProvider.get(),
        cellFocusControllerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Delegates to the module's provideSubscribeWorkout. A null return becomes a
   * NullPointerException with the quoted message.
   */
  public static TimerPresenter proxyProvideSubscribeWorkout(
      SubscribeWorkoutModule instance,
      PremiumStatus resources,
      CellFocusController repository,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideSubscribeWorkout(resources, repository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the public constructor. The component uses it when it wires up the presenter.
   */
  public static SubscribeWorkoutFactory create(
      SubscribeWorkoutModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SubscribeWorkoutFactory(
        module, premiumStatusProvider, cellFocusControllerProvider, schedulerProvider);
  }
}
