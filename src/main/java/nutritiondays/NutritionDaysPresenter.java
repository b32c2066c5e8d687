/*
 * Drives a nutrition days screen. On subscribeAll it loads the days for the stored id, plus a
 * combined list of extra workouts and nutrition plans, on the io scheduler and hands both to the
 * view on the ui scheduler. It also reacts to the view's refresh, session, count and click streams
 * and to WorkoutChangedEvent from the event bus, adding each subscription to the inherited
 * disposables. Sessions are shown only when the premium gate reports any access. The id has to be
 * set through setWorkoutId or setPlanId before subscribeAll.
 */
package nutritiondays;

import android.util.Pair;

import app.fragment.BasePresenter;

import analytics.AnalyticsEvents;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import app.core.PremiumStatus;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

import io.reactivex.disposables.Disposable;

import app.resources2.WorkoutChangedEvent;

import java.util.ArrayList;
import java.util.List;

import model.ExtraWorkout;
import model.NutritionDay;
import model.NutritionPlan;

import io.reactivex.Observable;

public class NutritionDaysPresenter extends BasePresenter<NutritionDaysView> {

  /**
   * Only hasAnyAccess is read, in handleSession, to choose between the session and the empty
   * state.
   */
  private PremiumStatus premiumGate;

  /**
   * Used only to observe WorkoutChangedEvent, each of which sets the view's count to 1.
   */
  private CellFocusController eventBus;

  private ExtraworkoutDao workoutRepository;

  private NutritionPlansDao nutritionRepository;

  private NutritionDaysDao progressRepository;

  private SchedulerProvider schedulers;

  /**
   * Null until setWorkoutId or setPlanId runs; it is read when the findNutritionDays callable
   * executes, not when the presenter is built.
   */
  private Long workoutId;

  /**
   * Only stores the collaborators; no stream is subscribed until subscribeAll.
   */
  public NutritionDaysPresenter(final PremiumStatus premiumGate,
                                final CellFocusController eventBus, final ExtraworkoutDao
                                                                      workoutRepository, final
                                NutritionPlansDao nutritionRepository,
                                final NutritionDaysDao progressRepository, final
                                SchedulerProvider
                                                                      schedulers) {
    this.premiumGate = premiumGate;
    this.eventBus = eventBus;
    this.workoutRepository = workoutRepository;
    this.nutritionRepository = nutritionRepository;
    this.progressRepository = progressRepository;
    this.schedulers = schedulers;
  }

  /**
   * Extras come first, then plans. The prefixes keep equal ids from the two sources apart: id 3
   * gives "extra_workout_3" and "nutrition_plan_3". Empty inputs give an empty list.
   */
  private static List<Pair<String, String>> combinePlans(final List<ExtraWorkout> extras,
                                                         final List<NutritionPlan> plans) throws
    Exception {
    List<Pair<String, String>> list = new ArrayList<>();
    for (ExtraWorkout extra : extras) {
      list.add(new Pair<>("extra_workout_" + extra.getId(), extra.getName()));
    }
    for (NutritionPlan plan : plans) {
      list.add(new Pair<>("nutrition_plan_" + plan.getId(), plan.getName()));
    }
    return list;
  }

  private Disposable observeCount() {
    // Each event from the view's countEvents stream sets the shown count to 1, so repeated events
    // do not add up.
    return getView().countEvents().subscribe(o -> onCount(o));
  }

  /**
   * Shows 1 for every event, whatever the event carries.
   */
  private void onCount(final Object o) throws Exception {
    this.getView().showCount(1);
  }

  private Disposable observeCancelClicks() {
    // Clicks from subscribeClicks open the monthSku product.
    return getView().subscribeClicks().subscribe(o -> onCancelClick(o));
  }

  private Disposable observeSubscribeClicks() {
    // Clicks from cancelClicks open the yearSku product.
    return getView().cancelClicks().subscribe(o -> onSubscribeClick(o));
  }

  private void onCancelClick(final Object o) throws Exception {
    getView().openUrl(AnalyticsEvents.monthSku);
  }

  private void onSubscribeClick(final Object o) throws Exception {
    getView().openUrl(AnalyticsEvents.yearSku);
  }

  private Disposable observeWorkouts() {
    // findNutritionDays runs on the io scheduler once subscribed, and delivery on the ui
    // scheduler. workoutId must be set before this point.
    return Observable.fromCallable(() -> this.progressRepository.findNutritionDays(this.workoutId))
                     .subscribeOn(this.schedulers.io())
                     .observeOn(this.schedulers.ui())
                     .subscribe(list -> showWorkouts(list));
  }

  private void showWorkouts(final List<NutritionDay> workoutDays) throws Exception {
    // The loaded days go to showPlans, and an empty list is passed on as it is.
    getView().showPlans(workoutDays);
  }

  private Disposable observeRefresh() {
    return getView().refreshEvents().subscribe(o -> onRefresh(o));
  }

  private void onRefresh(final Object o) throws Exception {
    // A refresh event only hides the progress indicator; nothing is loaded again on this path.
    this.getView().hideProgress();
  }

  private Disposable observeSessions() {
    // Sessions are moved to the ui scheduler before the access check, so both showSession and
    // showEmpty run there.
    return this.getView().sessions()
               .observeOn(this.schedulers.ui())
               .subscribe(session -> handleSession(session));
  }

  private void handleSession(final NutritionDay session) throws Exception {
    // Without any access, the session is not shown and the empty state is shown instead.
    if (this.premiumGate.hasAnyAccess()) {
      getView().showSession(session);
    } else {
      this.getView().showEmpty();
    }
  }

  private Disposable observeExtras() {
    // Both lists are loaded on the io scheduler before zip pairs them once into one combined
    // list.
    return Observable.zip(
      Observable.fromCallable(() -> this.workoutRepository.getAllExtraworkouts()),
      Observable.fromCallable(() -> this.nutritionRepository.findNutritionPlans()),
      (extras, plans) -> combinePlans(extras, plans))
                     .subscribeOn(this.schedulers.io())
                     .observeOn(this.schedulers.ui())
                     .subscribe(getView()::showExtras);
  }

  private Disposable observeBusEvents() {
    // No observeOn is applied here, so onBusEvent runs on whatever thread the bus emits on.
    return this.eventBus.observe(WorkoutChangedEvent.class)
                        .subscribe(e -> onBusEvent(e));
  }

  private void onBusEvent(final WorkoutChangedEvent e) throws Exception {
    this.getView().showCount(1);
  }

  @Override
  protected void subscribeAll() {
    // The base subscriptions are set up first, then each stream here is added to disposables so it
    // shares their lifetime.
    super.subscribeAll();
    // This must stay after the id is set, because the callable reads workoutId when it runs.
    this.disposables.add(observeWorkouts());
    this.disposables.add(observeRefresh());
    this.disposables.add(observeSessions());
    this.disposables.add(observeExtras());
    this.disposables.add(observeCount());
    this.disposables.add(observeBusEvents());
    this.disposables.add(observeSubscribeClicks());
    this.disposables.add(observeCancelClicks());
  }

  /**
   * Call this before subscribeAll, because observeWorkouts reads the id at that point.
   */
  public void setWorkoutId(final Long workoutId) {
    this.workoutId = workoutId;
  }

  public void setPlanId(final Long planId) {
    // A plan id is stored in the same workoutId field, so whichever setter runs last decides which
    // days are loaded.
    setWorkoutId(planId);
  }

}
