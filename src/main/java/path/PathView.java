/*
 * Contract between PathPresenter and its screen: the void methods render lists, progress,
 * selection and detail, while the Observable methods supply user events (clicks, positions,
 * scrolls) that the presenter subscribes to in bind.
 */
package path;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import model.Exercise;
import model.Stop;

import app.fragment.BaseView;

public interface PathView extends BaseView {
    void showList(List<Stop> points, List<Integer> itemCount);

    void setProgress(int max, int current);

    void showPoints(List<Exercise> points);

    void showLocation(long lat, long lng);

    void showDetail(Stop point, ArrayList<Exercise> points);

    void setPrevEnabled(boolean enabled);

    void setNextEnabled(boolean enabled);

    void showSelected(Stop current);

    Observable<Integer> positionChanges();

    Observable<Object> nextClicks();

    Observable<Object> prevClicks();

    void setPosition(int position);

    Observable<Exercise> pointClicks();

    Observable<Object> backClicks();

    Observable<Object> loadClicks();

    void showImages(ArrayList<String> missing, int width);

    void onBackPressed();

    void highlightItem(int index);

    /**
     * After each next or prev click the presenter reads positions from this stream to decide where
     * to move.
     */
    Observable<Integer> scrollChanges();
}
