/*
 * Defines the history graph's view contract as two input streams and two commands. Default methods
 * forward the presenter-side names to these, so an implementing screen writes only tabClicks,
 * backClicks, setupChart and goBack.
 */
package app.history;

import app.fragment.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * The history graph screen: a calorie chart by period and the period tabs. The presenter names
 * the four calls differently from the screen; the defaults map the presenter's names to the
 * screen's.
 */
public interface HistoryDetailView extends BaseView {

    /**
     * Emits 1 for week, 2 for month and 3 for three months.
     */
    Observable<Integer> tabClicks();

    Observable<Object> backClicks();

    void setupChart(List<Integer> values, List<String> labels, int period);

    void goBack();

    default Observable<Integer> periodSelections() {
        return tabClicks();
    }

    /**
     * retryClicks forwards to backClicks and retry forwards to goBack, so a retry from the
     * presenter acts as back.
     */
    default Observable<Object> retryClicks() {
        return backClicks();
    }

    default void showChart(List<Integer> values, List<String> labels, int period) {
        setupChart(values, labels, period);
    }

    default void retry() {
        goBack();
    }
}
