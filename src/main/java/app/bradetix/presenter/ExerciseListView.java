package app.bradetix.presenter;

import app.fragment.BaseView;
import app.nav.NavTarget;
import ol.f_2;

import java.util.List;

public interface ExerciseListView extends BaseView {

    /**
     * Turned on after an exercise is launched from the list.
     */
    void setLoading(boolean loading);

    /**
     * Any emission closes the view.
     */
    f_2<Object> saveSignal();

    void finishView();

    void showCountValue(int count);

    f_2<NavTarget> itemStream();

    f_2<Integer> countStream();

    void showItems(List<NavTarget> items);
}
