/*
 * Contract for the detail screen: Observable getters are event sources the presenter subscribes
 * to, and the other methods are callbacks it invokes.
 */
package app.session.detail;

import model.ExtraWorkout;
import model.NutritionPlan;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface SessionDetailView extends BaseView {
    Observable<ExtraWorkout> getSessions();

    Observable<NutritionPlan> getItems();

    /**
     * The presenter passes an ExtraWorkout's id and count here.
     */
    void showItemCount(Long fullId, int count);

    void showItemId(Long fullId);

    Observable<Object> getRefreshStream();

    void hideLoading();

    void showLoading();

    void showLists(List<ExtraWorkout> workouts, List<NutritionPlan> plans);
}
