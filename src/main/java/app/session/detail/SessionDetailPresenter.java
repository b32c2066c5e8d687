/*
 * Presenter for a detail screen that lists extra workouts and nutrition plans. onStart shows the
 * loading indicator, then adds four subscriptions to disposables. These are a one-shot zip of both
 * DAO lists delivered as a Pair, the view's refresh stream, which hides loading, and per-element
 * streams that show a workout's count or a plan's id. No scheduler is applied, so each callback
 * runs on the thread its stream emits on.
 */
package app.session.detail;

import android.util.Pair;

import model.ExtraWorkout;
import model.NutritionPlan;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;

import app.fragment.BasePresenter;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public class SessionDetailPresenter extends BasePresenter<SessionDetailView> {
    private ExtraworkoutDao workoutRepository;
    private NutritionPlansDao sessionRepository;

    public SessionDetailPresenter(ExtraworkoutDao workoutRepository, NutritionPlansDao sessionRepository) {
        this.workoutRepository = workoutRepository;
        this.sessionRepository = sessionRepository;
    }

    private Disposable observeSessions() {
        return getView().getSessions()
                .subscribe(this::showSession);
    }

    private Disposable observeItems() {
        return getView().getItems()
                .subscribe(this::showItem);
    }

    private Disposable observeZipped() {
        // Observable.just takes values already computed, so both DAO queries run right here on the
        // caller's thread; zip then emits exactly one Pair and completes.
        return Observable.zip(Observable.just(workoutRepository.getAllExtraworkouts()),
                Observable.just(sessionRepository.findNutritionPlans()),
                Pair::new)
                .subscribe(this::showPair);
    }

    private Disposable observeRefresh() {
        return getView().getRefreshStream()
                .subscribe(this::onRefresh);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loading is shown before any subscription exists, so a refresh event is the only thing
        // that hides it.
        getView().showLoading();

        disposables.add(observeZipped());
        disposables.add(observeRefresh());
        disposables.add(observeSessions());
        disposables.add(observeItems());
    }


    /**
     * Forwards the workout's id and count unchanged; the view decides how to display them.
     */
    private void showSession(ExtraWorkout session) throws Exception {
        getView().showItemCount(session.getId(), session.getCount());
    }

    private void showItem(NutritionPlan item) throws Exception {
        getView().showItemId(item.getId());
    }

    private void showPair(Pair<List<ExtraWorkout>, List<NutritionPlan>> pair) throws Exception {
        getView().showLists(pair.first, pair.second);
    }

    private void onRefresh(Object unused) throws Exception {
        getView().hideLoading();
    }


}
