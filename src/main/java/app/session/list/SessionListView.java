/*
 * Contract for the session-building screen. Observable getters are UI event sources the presenter
 * subscribes to, and the other methods are callbacks or reads it makes. The selection map's keys
 * are used by the presenter as exercise ids, with true meaning checked.
 */
package app.session.list;

import android.util.LongSparseArray;

import model.Exercise;

import app.rxtextview.TextChangeEvent;

import app.fragment.BaseView;

import exercise.model.ExerciseCategory;

import java.util.List;

import io.reactivex.Observable;

public interface SessionListView extends BaseView {
    Observable<LongSparseArray<Boolean>> getSelectionsStream();

    Observable<Object> getLifecycleStream();

    Observable<Object> getClickStream();

    Observable<Exercise> getItemStream();

    void showEmptyMessage();

    void showAllItems(List<Exercise> exercises);

    void showCategoryList(List<ExerciseCategory> exerciseCategories);

    void finish();

    void clearItems();

    /**
     * Read on each save and each item change to get the current checked state.
     */
    LongSparseArray<Boolean> getSelectionMap();

    /**
     * The presenter passes the category id first and the exercise id second.
     */
    void setItemState(long categoryId, long exerciseId, boolean shouldExpand);

    void refresh();

    void setSelectedCount(int count);

    void setCount(int count);

    /**
     * The presenter passes the current checked count first and its stored exercise total second.
     */
    void updateCounts(int selectedCount, int totalCount);

    /**
     * Receives the checked exercise ids in the selection map's order.
     */
    void setIds(long[] ids);

    Observable<LongSparseArray<Boolean>> getSelectionStream();

    void setEnabled(boolean enabled);

    void setLoading(boolean enabled);

    Observable<TextChangeEvent> getDoneStream();

    boolean isValid();

    Observable<String> getTitle();

    void setTitle2(String title);

    /**
     * Each emission triggers one save of the current selection and title.
     */
    Observable<Object> getSaveStream();

    /**
     * Read at save time and stored as the session's name for a new session.
     */
    String getTitleText();

    Observable<Boolean> getCheckedStream();

    void setChecked(boolean checked);

    void showTitleText(String title);

    void showSaved();
}
