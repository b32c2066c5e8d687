/*
 * View contract for the nutrition days screen. Callers push plans, extras, a count, a session or
 * the empty state into the view. User actions come back as Observables: refreshes, session picks,
 * subscribe, cancel and count events.
 */
package nutritiondays;

import android.util.Pair;

import app.fragment.BaseView;

import java.util.List;

import model.NutritionDay;

import io.reactivex.Observable;

public interface NutritionDaysView extends BaseView {

  void showPlans(List<NutritionDay> plans);

  void showEmpty();

  Observable<Object> refreshEvents();

  void hideProgress();

  Observable<NutritionDay> sessions();

  Observable<Object> subscribeClicks();

  Observable<Object> cancelClicks();

  void openUrl(String product);

  void showExtras(List<Pair<String, String>> extras);

  Observable<Object> countEvents();

  void showCount(int count);

  void showSession(NutritionDay session);
}
