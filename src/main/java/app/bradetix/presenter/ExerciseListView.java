/*
 * Contract the presenter drives: it subscribes to saveSignal, itemStream and countStream, and
 * calls the other methods to show items, the count and the loading state, and to finish the view.
 */
package app.bradetix.presenter;

import app.fragment.BaseView;
import app.nav.NavTarget;
import io.reactivex.Observable;

import java.util.List;

public interface ExerciseListView extends BaseView {

    void setLoading(boolean loading);

    Observable<Object> saveSignal();

    void finishView();

    void showCountValue(int count);

    Observable<NavTarget> itemStream();

    Observable<Integer> countStream();

    void showItems(List<NavTarget> items);
}
