package app.exercise.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure.VideoExerciseView;

import di.FragmentModule;
import di.VideoComponent;
import app.fragment.TransitionFragment;
import app.video.VideoExercisePresenter;

/**
 * Hosts the video exercise screen, saving the playback position when paused and starting from it
 * again when resumed.
 */
public class VideoExerciseFragment extends TransitionFragment implements MediaPlayer.OnPreparedListener {
    private int playbackPosition;
    VideoExercisePresenter presenter;
    VideoExerciseView exerciseView;
    private Bundle savedBundle;

    /**
     * Both ids go into the argument bundle; onActivityCreated reads "category_id" on every init and reads
     * "exercise_id" only when no bundle has been saved.
     */
    public static VideoExerciseFragment newInstance(long exerciseId, long categoryId) {
        Bundle arguments = new Bundle();
        arguments.putLong("exercise_id", exerciseId);
        arguments.putLong("category_id", categoryId);
        VideoExerciseFragment fragment = new VideoExerciseFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the presenter's work before the drawer is unlocked again; onCreateView locked it when the
        // view was created.
        presenter.dispose();
        ((SevenMinutesActivity) getActivity()).setDrawerLocked(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        exerciseView.pauseVideo();
        // Read the position after pausing, so the stored value matches the frame that stays on
        // screen.
        playbackPosition = exerciseView.getCurrentPosition();

        // Keeps the exercise shown at pause time, so a later onActivityCreated starts from that exercise and not
        // the one in the arguments.
        savedBundle = new Bundle();
        savedBundle.putLong("selected_exercise_id", presenter.getExerciseId());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Seek before starting, so playback goes on from the stored position rather than from
        // zero.
        exerciseView.seekTo(playbackPosition);
        exerciseView.startVideo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // savedBundle lives only in this instance and is set only in onPause, so a new instance always
        // falls back to the arguments.
        if (savedBundle != null) {
            presenter.init(savedBundle.getLong("selected_exercise_id"), getArguments().getLong("category_id"));
        } else {
            presenter.init(getArguments().getLong("exercise_id"), getArguments().getLong("category_id"));
        }

        // Register only after init, so onPrepared cannot start a video before the presenter has
        // chosen its exercise.
        exerciseView.setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Loops the clip until the user moves on, and resizes before starting so the first frames
        // show at the right size.
        mp.setLooping(true);
        exerciseView.resizeVideoView(mp, getActivity());
        exerciseView.startVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // With no "next_exercise_id" extra this is -1, and that -1 is passed to all three
            // presenter calls as it is.
            long nextExerciseId = data.getLongExtra("next_exercise_id", -1);

            // The uri, the duration and the stored id all have to move to the same next exercise;
            // only then does playback start.
            presenter.loadVideoUri(nextExerciseId);
            presenter.loadVideoDuration(nextExerciseId);
            presenter.setExerciseId(nextExerciseId);

            exerciseView.startVideo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SevenMinutesActivity) getActivity()).setDrawerLocked(true);
        // Injection has to finish before getView, because presenter and exerciseView are null
        // until it runs.
        VideoComponent.builder()
            .appComponent(SevenMinutesApplication.getAppComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);

        return exerciseView.getView();
    }
}
