/*
 * Shows a list of exercises in a title-less dialog that acts as the view for a
 * WorkoutListPresenter. A caller builds it through newInstance with an array of ids, which travels
 * in the arguments bundle under "exercise_id_array". onViewCreated injects the presenter, binds
 * the views, hands the ids to the presenter, builds the empty list and only then attaches itself
 * as the view. The presenter pushes exercises back through showWorkouts, listens to dismiss-button
 * clicks from refreshEvents and closes the dialog through onRefreshed.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.adapter.EvroTixPreviewRecyclerAdapter;

import app.fonts.FontLoader;
import model.Exercise;
import workoutlist.WorkoutListPresenter;
import workoutlist.WorkoutListView;
import workoutpreview.DaggerWorkoutPreviewComponent;
import workoutpreview.WorkoutPreviewModule;

import java.util.ArrayList;
import java.util.List;

public class EvroTixPreviewDialogFragment extends DialogFragment implements WorkoutListView {

    private Context context;

    private EvroTixPreviewRecyclerAdapter adapter;

    private Typeface titleTypeface;

    private Typeface bodyTypeface;

    /**
     * Set by the component's inject call in onViewCreated and null before that; it has no access
     * modifier, so EvroTixPreviewInjector in this package can assign it.
     */
    WorkoutListPresenter presenter;

    /**
     * The ids go into the arguments bundle rather than a constructor, so they survive the system
     * recreating the fragment; onViewCreated reads them back under the same key.
     */
    public static EvroTixPreviewDialogFragment newInstance(long[] workoutIdArray) {
        Bundle args = new Bundle();
        args.putLongArray("exercise_id_array", workoutIdArray);
        EvroTixPreviewDialogFragment fragment = new EvroTixPreviewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.custom_workout_preview_title)
    TextView titleTextView;

    @BindView(R.id.custom_workout_preview_dismiss_button)
    Button dismissButton;

    @BindView(R.id.custom_workout_preview_recycler_view)
    RecyclerView previewRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_workout_preview_dialog, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before any presenter call below, and ButterKnife.bind has to come
        // before setUpViews, which uses the bound views.
        DaggerWorkoutPreviewComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .workoutPreviewModule(new WorkoutPreviewModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);
        context = getContext();

        // The ids are set before attachView, so they are in place before this view is attached.
        presenter.setWorkoutIds(getArguments().getLongArray("exercise_id_array"));
        setUpViews();
        // Attached last, after the adapter exists, because showWorkouts dereferences adapter and a
        // call before setUpViews would hit null.
        presenter.attachView(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets only the layout's own shape show; requestFeature
        // has to run before the dialog's content is set, which is why it sits here rather than in
        // onViewCreated.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void setUpViews() {
        bodyTypeface = FontLoader.loadBebasNeueRegular(context);
        titleTypeface = FontLoader.loadBebasNeueBold(context);

        titleTextView.setTypeface(titleTypeface);
        // Starts with an empty list; showWorkouts later replaces it with the presenter's
        // exercises.
        adapter = new EvroTixPreviewRecyclerAdapter(context, new ArrayList<Exercise>());
        previewRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        previewRecyclerView.setAdapter(adapter);
    }

    /**
     * Each dismiss-button click comes out of this stream as a plain Object event for the presenter
     * to subscribe to.
     */
    @Override
    public io.reactivex.Observable<Object> refreshEvents() {
        return RxView.clicks(dismissButton);
    }

    @Override
    public void showWorkouts(List<Exercise> exercises) {
        adapter.setItems(exercises);
    }

    @Override
    public void onRefreshed() {
        dismiss();
    }
}
