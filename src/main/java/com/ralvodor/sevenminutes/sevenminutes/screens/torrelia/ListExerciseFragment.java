/*
 * Shows a list of workout steps in a vertical RecyclerView with dividers, and opens the
 * TestExoplayer activity with the same list when the start button is pressed. The list comes from
 * the fragment arguments under the key "exerciseWall". onCreate reads the arguments and caches the
 * context. onViewCreated then binds the views through ButterKnife, loads the font and calls
 * setupViews, which wires up the adapter and both buttons. The exercises and context fields must
 * be filled in onCreate, which the fragment lifecycle runs before onViewCreated.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter.AdapterListVideo;

import java.util.ArrayList;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import workout2.WorkoutStep;

public class ListExerciseFragment extends TransitionFragment {
    /**
     * Holds the steps that are both displayed and forwarded to the player; onCreate replaces it
     * with the list from the arguments.
     */
    private ArrayList<WorkoutStep> exercises;
    private Context context;
    private Typeface typeface;

    @BindView(R.id.recyclerView_Exercises)
    RecyclerView recyclerView;
    @BindView(R.id.btn_start_exercises)
    Button startExercise;
    @BindView(R.id.back_button)
    ImageButton backButton;

    /**
     * Relies on ButterKnife.bind having run, since the bound view fields are null before that;
     * only the list setup is skipped when recyclerView is null, and the button listeners are set
     * either way.
     */
    private void setupViews() {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            AdapterListVideo adapterListVideo = new AdapterListVideo(exercises, context);
            recyclerView.setAdapter(adapterListVideo);

            // The 1 is the vertical orientation value, matching the vertical LinearLayoutManager,
            // so dividers are drawn between stacked rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        startExercise.setTypeface(typeface);

        startExercise.setOnClickListener(view -> onStartClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Passes the list under "exerciseWall", the same key onCreate reads, and calls
     * overridePendingTransition right after startActivity so the custom enter and exit animations
     * apply to this switch.
     */
    private void onStartClicked(View view) {
        Intent i = new Intent(getActivity(), TestExoplayer.class);

        i.putParcelableArrayListExtra("exerciseWall", exercises);

        startActivity(i);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wall_list_exercise_only, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before setupViews, because it fills the recyclerView, startExercise and
        // backButton fields that setupViews uses.
        ButterKnife.bind(this, view);


        typeface = FontLoader.loadBebasNeueBold(context);

        setupViews();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Starts with an empty list for the case with no arguments; when arguments exist, this
        // list is replaced by whatever the bundle holds under the key.
        exercises = new ArrayList<>();

        if (b != null) {
            exercises = b.getParcelableArrayList("exerciseWall");
        }

        context = getContext();
    }

    /**
     * Hands the back button over to the host activity's normal back handling.
     */
    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

}
