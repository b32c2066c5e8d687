/*
 * Builds the video exercise screen's view tree and wraps its widgets behind methods a fragment
 * drives: playback control, exercise name, navigation button visibility and click streams. The
 * constructor inflates the layout into a new full-size FrameLayout and binds the widgets with
 * ButterKnife. Only then does it apply the two fonts, because the fields are null before binding.
 * resizeVideoView takes a MediaPlayer, which the callback registered through setOnPreparedListener
 * supplies.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.exercise.video.VideoExerciseFragment;

import app.fonts.FontLoader;

import app.view.events.ViewObservables;

import io.reactivex.Observable;

import localization.LocalizedStrings;

import density.DensityUtils;

public class VideoExerciseView {

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.previous_exercise_btn) ImageButton previousExerciseButton;
    @BindView(R.id.next_exercise_btn) ImageButton nextExerciseButton;
    @BindView(R.id.video_exercise_view) VideoView videoView;
    @BindView(R.id.video_exercise_name) TextView videoExerciseName;
    @BindView(R.id.video_exercise_name_title) TextView videoExerciseNameTitle;

    private Context context;
    private View rootView;
    private Typeface titleTypeface;
    private Typeface nameTypeface;

    public VideoExerciseView(VideoExerciseFragment videoExerciseFragment) {
        context = videoExerciseFragment.getContext();
        titleTypeface = FontLoader.loadBebasNeueRegular(context);
        nameTypeface = FontLoader.loadBebasNeueBold(context);

        FrameLayout frameLayout = new FrameLayout(context);
        ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        frameLayout.setLayoutParams(frameLayoutParams);

        // With attachToRoot true, inflate returns the FrameLayout itself, so rootView and getView
        // give the wrapper rather than the layout's own root.
        rootView = LayoutInflater.from(context).inflate(R.layout.video_exercise_layout, frameLayout, true);
        ButterKnife.bind(this, rootView);
        applyTypefaces();
    }

    private void applyTypefaces() {
        videoExerciseNameTitle.setTypeface(titleTypeface);
        videoExerciseName.setTypeface(nameTypeface);
    }

    public void setExerciseName(long exerciseId) {
        // The string key is built from the id, so exercise 12 is looked up as "exercise_12".
        String exerciseTitle = LocalizedStrings.get(context ,"exercise_" + exerciseId);
        videoExerciseName.setText(exerciseTitle);
    }

    public void setNextExerciseVisible(boolean isVisible) {
        if (isVisible) {
            nextExerciseButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the button's space in the layout while it is hidden.
            nextExerciseButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setPreviousExerciseVisible(boolean isVisible) {
        if (isVisible) {
            previousExerciseButton.setVisibility(View.VISIBLE);
        } else {
            previousExerciseButton.setVisibility(View.INVISIBLE);
        }
    }

    // Sizes the video view to fit the screen while keeping the video's aspect ratio
    public void resizeVideoView(MediaPlayer mp, Activity context) {
        // Width over height of the video, for example 1280x720 gives about 1.78.
        float mediaAspectRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
        int deviceScreenWidth;
        int deviceScreenHeight;

        // The orientation check uses the field context, while display sizes come from the Activity
        // parameter, which shadows the field of the same name; hence this.context.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait takes the display width less 50dp. At density 3 that is 150px, so a
            // 1080x1920 display gives a 930x1920 box.
            deviceScreenWidth = context.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(this.context, 50);
            deviceScreenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        } else {
            // In landscape the display width and height are assigned crosswise, and the 50dp is
            // taken from the display height.
            deviceScreenHeight = context.getWindowManager().getDefaultDisplay().getWidth();
            deviceScreenWidth = context.getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dpToPx(this.context, 50);
        }

        float viewRatio = (float) deviceScreenWidth / (float) deviceScreenHeight;
        ViewGroup.LayoutParams videoViewParams = videoView.getLayoutParams();

        // A video wider than the box fills the width and gets its height from the ratio: 1.78 >
        // 930/1920 = 0.48, so width is 930 and height is 930 / 1.78 = 523. Otherwise the height is
        // filled and the width is scaled, truncated to int.
        if (mediaAspectRatio > viewRatio) {
            videoViewParams.width = deviceScreenWidth;
            videoViewParams.height = (int) ((float) deviceScreenWidth / mediaAspectRatio);
        } else {
            videoViewParams.width = (int) (mediaAspectRatio * (float) deviceScreenHeight);
            videoViewParams.height = deviceScreenHeight;
        }

        // Setting the params again makes the view request a new layout at the new size.
        videoView.setLayoutParams(videoViewParams);
    }

    public Observable<Object> backClicks() {
        return ViewObservables.clicks(backButton);
    }

    /**
     * Playback position in milliseconds, the same unit seekTo takes, so a saved position can be
     * restored with seekTo.
     */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public View getView() {
        return rootView;
    }

    public Observable<Object> nextExerciseClicks() {
        return ViewObservables.clicks(nextExerciseButton);
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public Observable<Object> previousExerciseClicks() {
        return ViewObservables.clicks(previousExerciseButton);
    }

    public void seekTo(int milliseconds) {
        videoView.seekTo(milliseconds);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        videoView.setOnPreparedListener(onPreparedListener);
    }

    public void setVideoUri(Uri uri) {
        // Loading the URI leads to the prepared callback set through setOnPreparedListener.
        videoView.setVideoURI(uri);
    }

    public void startVideo() {
        videoView.start();
    }
}
