/*
 * Shows a list of workouts with their exercise counts in a RecyclerView, in a plain mode or an
 * edit mode chosen by viewMode. The workout list and the count list run in parallel by adapter
 * position. They are read together when a row is bound and swapped together when a row is dragged.
 * Row clicks in plain mode, and edit or delete clicks in edit mode, are mapped to the Workout at
 * the row's current position. Each is then pushed into one of three shared PublishSubjects that
 * callers subscribe to. Touching the drag handle in edit mode passes the holder to the
 * ExerciseActionListener so it can start a drag.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.view.events.ViewObservables;
import app.fonts.FontLoader;

import model.Workout;

import com.ralvodor.sevenminutes.sevenminutes.R;

import touch.ExerciseActionListener;
import touch.ItemTouchAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvroTixRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ItemTouchAdapter {

  /**
   * Entry i of counts is the count shown for entry i here, and getItemCount uses only this list's
   * size, so counts must be at least as long.
   */
  private List<Workout> exercises;
  private List<Integer> counts;
  private PublishSubject<Workout> itemClicks = PublishSubject.create();
  private PublishSubject<Workout> deleteClicks = PublishSubject.create();
  private PublishSubject<Workout> editClicks = PublishSubject.create();
  private Context context;
  /**
   * 1 selects edit rows; 0, the value a new adapter starts with, selects plain rows.
   */
  private int viewMode;
  private Typeface typeface;

  private ExerciseActionListener listener;

  /**
   * The given lists are stored without copying, so drags made before any setItems call reorder the
   * caller's own lists.
   */
  public EvroTixRecyclerAdapter(Context context, List<Workout> exercises,
      List<Integer> counts, ExerciseActionListener listener) {
    this.context = context;
    this.exercises = exercises;
    this.counts = counts;
    this.listener = listener;
    // Loaded once here and applied to both text views of every holder this adapter creates.
    typeface = FontLoader.loadBebasNeueBold(context);
  }

  /**
   * notifyDataSetChanged rebinds every row. Because getItemViewType changes with the mode,
   * RecyclerView creates holders of the matching class instead of reusing holders of the old kind.
   */
  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
    notifyDataSetChanged();
  }

  /**
   * Copies are stored, so later changes to the passed lists stay hidden until setItems is called
   * again, and drags reorder only these copies.
   */
  public void setItems(List<Workout> exercises, List<Integer> counts) {
    this.exercises = new ArrayList<>(exercises);
    this.counts = new ArrayList<>(counts);
    notifyDataSetChanged();
  }

  /**
   * Both lists are swapped, so after a drag each count stays with its workout.
   */
  @Override public boolean onItemMove(int fromPosition, int toPosition) {
    // Example with adjacent positions: workouts [A, B, C] with counts [5, 3, 7], moved from 1 to
    // 2, give [A, C, B] and [5, 7, 3]; the method always returns true.
    Collections.swap(exercises, fromPosition, toPosition);
    Collections.swap(counts, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Workout workout = exercises.get(position);
    // The count is unboxed here, so a null entry throws NullPointerException, and a counts list
    // shorter than exercises throws IndexOutOfBoundsException.
    int counts = this.counts.get(position);
    // The cast holds only if the holder was created for the current mode, which getItemViewType
    // secures by giving each mode its own view type.
    if (viewMode == 1) {
      ((EvroTixEditViewHolder) holder).bind(workout, counts,
          ((EvroTixEditViewHolder) holder));
    } else {
      ((EvroTixViewHolder) holder).bind(workout, counts);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    // Mode 0 inflates the plain row and any other value inflates the edit row, while
    // onBindViewHolder picks the edit branch only for 1.
    if (viewMode == 0) {
      View view = LayoutInflater.from(context)
          .inflate(R.layout.custom_workout_recycler_row, parent, false);
      viewHolder = new EvroTixViewHolder(view, parent);
    } else {
      View view = LayoutInflater.from(context)
          .inflate(R.layout.custom_workout_recycler_row_edit, parent, false);
      viewHolder = new EvroTixEditViewHolder(view, parent);
    }
    return viewHolder;
  }

  /**
   * Each getter returns the subject itself, which every holder feeds, so one subscriber receives
   * clicks from all rows.
   */
  public PublishSubject<Workout> getDeleteClicks() {
    return deleteClicks;
  }

  public PublishSubject<Workout> getEditClicks() {
    return editClicks;
  }

  public PublishSubject<Workout> getItemClicks() {
    return itemClicks;
  }

  /**
   * Returns the live list, so its order reflects every drag made since the last setItems.
   */
  public List<Workout> getExercises() {
    return exercises;
  }

  @Override public int getItemCount() {
    return exercises.size();
  }

  /**
   * Separate view types keep plain and edit holders in separate recycle pools, so a holder of the
   * wrong class is never handed to onBindViewHolder after a mode change.
   */
  @Override public int getItemViewType(int position) {
    switch (viewMode) {
      case 1:
        return 1;
      default:
        return 0;
    }
  }

  class EvroTixViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.custom_workout_name) TextView nameTextView;
    @BindView(R.id.custom_workout_exercise_count) TextView countTextView;

    public EvroTixViewHolder(View itemView, ViewGroup parent) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      nameTextView.setTypeface(typeface);
      countTextView.setTypeface(typeface);

      // The subscription is made once per holder in its constructor, not in bind, so recycling
      // adds no extra subscribers. It stops once attachEvents(parent) first emits. Clicks that
      // arrive while the holder has no adapter position are dropped before the list lookup.
      ViewObservables.clicks(itemView)
          .takeUntil(ViewObservables.attachEvents(parent))
          .filter(o -> getAdapterPosition() != RecyclerView.NO_POSITION)
          .map(o -> mapItemClick(o))
          .subscribe(itemClicks::onNext);
    }

    public void bind(Workout object, Integer integer) {
      String name = object.getName();
      nameTextView.setText(name);

      // For example, a count of 12 gives "12 " followed by the text of the exercises string
      // resource.
      String exercisesCount =
          integer + " " + context.getResources().getString(R.string.exercises);
      countTextView.setText(exercisesCount);
    }

    private Workout mapItemClick(Object o) throws Exception {
      // The position is read at click time, not at bind time, so after drags the workout now shown
      // in this row is emitted.
      return exercises.get(getAdapterPosition());
    }
  }

  class EvroTixEditViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.custom_workout_name) TextView nameTextView;
    @BindView(R.id.custom_workout_exercise_count) TextView countTextView;
    @BindView(R.id.edit_button) ImageButton editButton;
    @BindView(R.id.delete_button) ImageButton deleteButton;
    @BindView(R.id.drag_button) Button dragButton;

    public EvroTixEditViewHolder(View itemView, ViewGroup parent) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      nameTextView.setTypeface(typeface);
      countTextView.setTypeface(typeface);

      // Edit and delete clicks follow the same pipeline as row clicks in plain mode, and each
      // feeds its own subject.
      ViewObservables.clicks(editButton)
          .takeUntil(ViewObservables.attachEvents(parent))
          .filter(o -> getAdapterPosition() != RecyclerView.NO_POSITION)
          .map(o -> mapEditClick(o))
          .subscribe(editClicks::onNext);

      ViewObservables.clicks(deleteButton)
          .takeUntil(ViewObservables.attachEvents(parent))
          .filter(o -> getAdapterPosition() != RecyclerView.NO_POSITION)
          .map(o -> mapDeleteClick(o))
          .subscribe(deleteClicks::onNext);
    }

    public void bind(Workout object, Integer integer, EvroTixEditViewHolder holder) {
      String name = object.getName();
      nameTextView.setText(name);

      String exercisesCount =
          integer + " " + context.getResources().getString(R.string.exercises);
      countTextView.setText(exercisesCount);

      // setOnTouchListener replaces any earlier listener, so rebinding a recycled holder leaves
      // exactly one.
      dragButton.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            listener.startDrag(holder);
          }
          // Returning false leaves the event unconsumed, so the button still receives and handles
          // the touch itself.
          return false;
        }
      });
    }

    private Workout mapEditClick(Object o) throws Exception {
      return exercises.get(getAdapterPosition());
    }

    private Workout mapDeleteClick(Object o) throws Exception {
      return exercises.get(getAdapterPosition());
    }
  }
}
