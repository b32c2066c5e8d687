/*
 * Hosts the custom workout builder screen: a name field, a search box, a filtered exercise list, a
 * checkable category list, a count display, and save, reset and preview buttons. It acts as the
 * presenter's view, handing it click, text and selection streams and applying what the presenter
 * pushes back to the widgets and adapters. onViewCreated fixes the order of setup. The presenter
 * is injected, views are bound, any workout id from the arguments is passed on, the adapters are
 * built, and only then is the view attached, since several stream getters read the adapters.
 * Search text and focus reach the presenter through listeners installed on the SearchView when
 * those observables are subscribed.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import exercise.model.ExerciseCategory;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.EvroTixExercisesRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.expandable.ExpandableCheckAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewDialogFragment;

import app.di.customsearch.DaggerSearchComponent;
import app.di.customsearch.SearchModule;

import model.Exercise;

import app.view.events.ViewObservables;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import app.rxtextview.TextChangeEvent;
import app.rxtextview.TextChangeObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import keyboard.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import app.session.list.SessionListPresenter;
import app.session.list.SessionListView;

public class CustomCategoryWorkoutFragment extends TransitionFragment
    implements SessionListView {

  /**
   * Package-private so CustomCategoryWorkoutFragmentInjector can set it. onViewCreated uses it
   * right after injection.
   */
  SessionListPresenter presenter;

  @BindView(R.id.back_button) ImageButton backButton;
  @BindView(R.id.title_text) TextView titleTextView;
  @BindView(R.id.custom_category_workout_save_button) Button saveButton;
  @BindView(R.id.exercise_count_progress_bar) ProgressBar exerciseCountProgressBar;
  @BindView(R.id.custom_workout_name_edit_layout) RelativeLayout evroTixNameEditLayout;
  @BindView(R.id.custom_workout_name_edit) EditText evroTixNameEditText;
  @BindView(R.id.custom_workout_name_hint) TextView evroTixNameHintTextView;
  @BindView(R.id.custom_workout_exercises_recycler_view) RecyclerView
      evroTixExercisesRecyclerView;
  @BindView(R.id.custom_workout_categories_recycler_view) RecyclerView
      evroTixCategoriesRecyclerView;
  @BindView(R.id.search_view) SearchView searchView;
  @BindView(R.id.reset_button) Button resetButton;
  @BindView(R.id.preview_button) Button previewButton;

  private Typeface typeface;

  /**
   * True when arguments are present. newInstance(long) supplies them and newInstance() does not.
   */
  private boolean hasWorkoutId;
  /**
   * Set in onViewCreated and used for fonts, adapters and the empty-selection dialog.
   */
  private Context context;
  private EvroTixExercisesRecyclerAdapter exercisesAdapter;
  private ExpandableCheckAdapter categoriesAdapter;

  /**
   * Collapses every category before triggering the view found under search_button inside the
   * SearchView, so searching starts from a collapsed category list.
   */
  private void onSearchClicked(View view) {
    categoriesAdapter.collapseAllParents();

    ImageView closeButton =
        (ImageView) this.searchView.findViewById(R.id.search_button);
    closeButton.performClick();
  }

  public static CustomCategoryWorkoutFragment newInstance() {
    return new CustomCategoryWorkoutFragment();
  }

  public static CustomCategoryWorkoutFragment newInstance(long sessionId) {

    Bundle args = new Bundle();
    // Read back under the same key in onViewCreated.
    args.putLong("workout_id", sessionId);

    CustomCategoryWorkoutFragment fragment = new CustomCategoryWorkoutFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Needs the context set and the views bound first. Both adapters start with empty lists that
   * showAllItems and showCategoryList fill later.
   */
  private void setupViews() {
    typeface = FontLoader.loadBebasNeueBold(context);
    searchView.setQueryHint(getResources().getString(R.string.search_for_exercise));

    searchView.setOnClickListener(this::onSearchClicked);

    titleTextView.setTypeface(typeface);
    saveButton.setTypeface(typeface);
    evroTixNameHintTextView.setTypeface(typeface);
    resetButton.setTypeface(typeface);
    previewButton.setTypeface(typeface);

    evroTixCategoriesRecyclerView.setHasFixedSize(true);
    exercisesAdapter = new EvroTixExercisesRecyclerAdapter(context, new ArrayList<>());
    evroTixExercisesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    evroTixExercisesRecyclerView.setAdapter(exercisesAdapter);

    categoriesAdapter = new ExpandableCheckAdapter(context, new ArrayList<>());
    evroTixCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    evroTixCategoriesRecyclerView.setAdapter(categoriesAdapter);

    // a new workout starts with the keyboard open on the name field
    if (!hasWorkoutId) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
      evroTixNameEditText.requestFocus();
    }

  }

  /**
   * Each subscription replaces the SearchView's single focus listener, so only the latest
   * subscriber receives focus changes. The emitter never completes.
   */
  private void subscribeFocusChange(ObservableEmitter<Boolean> emitter) throws Exception {
    searchView.setOnQueryTextFocusChangeListener(
        (view, hasFocus) -> emitFocusChange(emitter, view, hasFocus));
  }

  private static void emitFocusChange(ObservableEmitter<Boolean> emitter, View view, boolean hasFocus) {
    emitter.onNext(hasFocus);
  }

  /**
   * Like the focus stream, this replaces the single query listener on each subscription and never
   * completes.
   */
  private void subscribeQueryText(ObservableEmitter<String> emitter) throws Exception {
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView handle submission itself.
        return false;
      }

      @Override public boolean onQueryTextChange(String s) {
        // Every edit is emitted, including an empty string when the query is cleared.
        emitter.onNext(s);

        return false;
      }
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.custom_category_workout_layout, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Injection must come before attachView below, since the presenter field stays null until
    // then.
    DaggerSearchComponent.builder()
        .appComponent(SevenMinutesApplication.getAppComponent())
        .searchModule(new SearchModule())
        .build()
        .injectFragment(this);

    ButterKnife.bind(this, view);

    // Any arguments at all count as an existing workout. The id is then read with getLong, which
    // yields 0 if the key is absent.
    this.hasWorkoutId = getArguments() != null;
    this.context = getContext();

    if (hasWorkoutId) {
      this.presenter.setSessionId(getArguments().getLong("workout_id"));
    }

    // setupViews creates the adapters that getItemStream, getSelectionsStream and getSelectionMap
    // use, so it has to run before the presenter attaches.
    setupViews();

    this.presenter.attachView(this);
  }

  @Override public Observable<Object> getClickStream() {
    return ViewObservables.clicks(backButton);
  }

  /**
   * throttleFirst passes the first click and drops the rest for 500 ms. Clicks at 0, 200 and 600
   * ms give events at 0 and 600.
   */
  @Override public Observable<Object> getSaveStream() {
    return ViewObservables.clicks(saveButton).throttleFirst(500, TimeUnit.MILLISECONDS);
  }

  @Override public Observable<String> getTitle() {
    return Observable.create(this::subscribeQueryText);
  }

  /**
   * Applies the text as a filter on the exercise list.
   */
  @Override public void setTitle2(String text) {
    exercisesAdapter.getFilter().filter(text);
  }

  @Override public Observable<Object> getLifecycleStream() {
    return ViewObservables.clicks(resetButton).throttleFirst(500, TimeUnit.MILLISECONDS);
  }

  /**
   * Each throttled preview click is turned into the category adapter's checked-state map as it
   * stands at that click.
   */
  @Override public Observable<LongSparseArray<Boolean>> getSelectionStream() {
    return ViewObservables.clicks(previewButton).throttleFirst(500, TimeUnit.MILLISECONDS).flatMap(this::selectedExercises);
  }

  @Override public Observable<Exercise> getItemStream() {
    return exercisesAdapter.getExerciseClicks().throttleFirst(500, TimeUnit.MILLISECONDS);
  }

  @Override public Observable<Boolean> getCheckedStream() {
    return Observable.create(this::subscribeFocusChange);
  }

  /**
   * Emits whenever the category adapter publishes checked-state changes. getSelectionMap, by
   * contrast, returns the current map once.
   */
  @Override public Observable<LongSparseArray<Boolean>> getSelectionsStream() {
    return categoriesAdapter.getCheckedSubject();
  }

  @Override public LongSparseArray<Boolean> getSelectionMap() {
    return categoriesAdapter.getCheckedStates();
  }

  /**
   * Only editor actions equal to IME_ACTION_DONE on the name field pass through.
   */
  @Override public Observable<TextChangeEvent> getDoneStream() {
    return TextChangeObservable.editorActionEvents(evroTixNameEditText)
        .filter(CustomCategoryWorkoutFragment::isDoneAction);
  }

  @Override public String getTitleText() {
    return evroTixNameEditText.getText().toString();
  }

  @Override public void showTitleText(String text) {
    evroTixNameEditText.setText(text);
  }

  /**
   * Any non-empty text counts, so a name made only of spaces is accepted.
   */
  @Override public boolean isValid() {
    return evroTixNameEditText.getText().length() > 0;
  }

  @Override public void showSaved() {
    KeyboardUtils.hideKeyboard(getActivity());
  }

  @Override public void showAllItems(List<Exercise> exercises) {
    exercisesAdapter.updateExercises(exercises);
  }

  @Override public void showCategoryList(List<ExerciseCategory> categories) {
    categoriesAdapter.setCategories(categories);
  }

  @Override public void setItemState(long categoryId, long exerciseId, boolean shouldExpand) {
    categoriesAdapter.checkExercise(categoryId, exerciseId, shouldExpand);
  }

  /**
   * Shows the counts in the title, so 3 and 12 give "3 / 12".
   */
  @Override public void updateCounts(int selected, int count) {
    String text = selected + " / " + count;
    titleTextView.setText(text);
  }

  /**
   * setSelectedCount sets the bar's maximum and setCount sets its progress. With a maximum of 10
   * and a count of 4, the bar is 40 percent filled.
   */
  @Override public void setCount(int count) {
    exerciseCountProgressBar.setProgress(count);
  }

  @Override public void setSelectedCount(int selectedCount) {
    exerciseCountProgressBar.setMax(selectedCount);
  }

  /**
   * Opens the preview dialog for the given ids in the parent fragment manager, under the tag
   * PREVIEW_DIALOG.
   */
  @Override public void setIds(long[] ids) {
    EvroTixPreviewDialogFragment.newInstance(ids)
        .show(this.getParentFragmentManager(), "PREVIEW_DIALOG");
  }

  @Override public void setLoading(boolean isLoading) {
    saveButton.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void setEnabled(boolean isEnabled) {
    evroTixNameEditLayout.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void setChecked(boolean isChecked) {
    evroTixExercisesRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * getActivity returns null once the fragment is detached, which is why isAdded is checked first.
   */
  @Override public void finish() {
    // The back press happens only when the isAdded check passes.
    if(isAdded())
        getActivity().onBackPressed();
  }

  @Override public void refresh() {
    // Skips the reset while the searchView field is null, as it is before binding and after
    // unbind.
    if(searchView != null) {
      // Clears the query without submitting it, drops focus and collapses the search box.
      searchView.setQuery("", false);
      searchView.clearFocus();
      searchView.onActionViewCollapsed();
    }
  }

  /**
   * Uses the context saved in onViewCreated. The dialog's single button only dismisses it.
   */
  @Override public void showEmptyMessage() {
    new AlertDialog.Builder(context)
        // Set Dialog Title
        .setTitle(context.getResources().getString(android.R.string.dialog_alert_title))
        // Set Dialog Message
        .setMessage(context.getResources().getString(R.string.not_selected_exercise))
        .setNegativeButton(context.getResources().getString(R.string.ok),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
        // Show Alert Dialog
        .show();
  }

  /**
   * Unchecks every category item through the categories adapter.
   */
  @Override public void clearItems() {
    categoriesAdapter.clearChecked();
  }

  private static boolean isDoneAction(TextChangeEvent event) throws Exception {
    return event.actionId() == EditorInfo.IME_ACTION_DONE;
  }

  /**
   * The click object is ignored, and only the adapter's checked states at that moment are emitted.
   */
  private ObservableSource<LongSparseArray<Boolean>> selectedExercises(Object view)
      throws Exception {
    return Observable.just(categoriesAdapter.getCheckedStates());
  }

}
