/*
 * Builds the full exercise screen from a layout inflated into a match-parent FrameLayout. It binds
 * the widgets, sets fonts, and installs an initially empty photo pager with a circle indicator,
 * and it exposes button clicks as Observables for the caller to subscribe to. Callers push data
 * through showExercises, showExerciseName and showMuscleDescription, and read the exercise on
 * screen with getCurrentExerciseId. It implements ReviewCallback and owns a ReviewPrompter, which
 * handleBackPressed starts instead of leaving the screen whenever the launch counter says a prompt
 * is due.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.ExercisePhoto;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.CustomViewPager;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.adapter.BradeTixViewPagerAdapter;

import app.rating.ReviewPrompter;
import app.rating.LaunchCounter;

import app.review.ReviewCallback;

import java.util.ArrayList;
import java.util.List;

import app.fonts.FontLoader;

import app.view.events.ViewObservables;

import app.bradetix.screen.ExerciseScreen;

import me.grantland.widget.AutofitTextView;
import me.relex.circleindicator.CircleIndicator;

import io.reactivex.Observable;

import localization.LocalizedStrings;

/**
 * View which is responsible for full exercise screen
 */
public class BradeTixView implements ReviewCallback {

	@BindView(R.id.back_button)
	ImageButton backButton;

	@BindView(R.id.title_text)
	TextView title;

	@BindView(R.id.view_pager_indicator)
	CircleIndicator indicator;

	@BindView(R.id.full_exercise_name_title)
	TextView bradeTixNameTitle;

	@BindView(R.id.full_exercise_name)
	AutofitTextView bradeTixName;

	@BindView(R.id.previous_exercise_btn)
	ImageButton previousExerciseButton;

	@BindView(R.id.next_exercise_btn)
	ImageButton nextExerciseButton;

	@BindView(R.id.full_exercise_photos_view_pager)
	CustomViewPager bradeTixPhotosViewPager;

	@BindView(R.id.full_exercise_muscle_description)
	TextView bradeTixMuscleDescription;

	@BindView(R.id.green_play_exercise_btn)
	ImageButton playVideoButton;

	@BindView(R.id.full_exercise_edit)
	ImageButton editImageButton;

	private View rootView;
	private Context context;
	private BradeTixViewPagerAdapter photosAdapter;
	private Typeface titleTypeface;
	private Typeface bodyTypeface;
	/**
	 * Created after binding, with this view as its callback; because it is final, one prompter
	 * serves the view for its whole life.
	 */
	private final ReviewPrompter presenter;

	public BradeTixView(ExerciseScreen screen) {
		// handleBackPressed casts this context to SevenMinutesActivity, so the screen's activity
		// must be one.
		this.context = screen.getActivity();

		titleTypeface = FontLoader.getPrimaryTypeface(context);
		bodyTypeface = FontLoader.getSecondaryTypeface(context);

		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootView = LayoutInflater.from(context).inflate(R.layout.full_exercise_layout, frameLayout, true);

		// Must run before setupViews, which reads the bound widgets.
		ButterKnife.bind(this, rootView);

		presenter = new ReviewPrompter(context, screen.getActivity(), this);

		setupViews();
	}

	private void setupViews() {
		title.setText(context.getResources().getString(R.string.preview));
		title.setTypeface(bodyTypeface);
		bradeTixNameTitle.setTypeface(titleTypeface);
		bradeTixName.setTypeface(bodyTypeface);
		bradeTixMuscleDescription.setTypeface(bodyTypeface);

		// Starts with an empty list, so the pager has zero pages until showExercises supplies
		// photos.
		photosAdapter = new BradeTixViewPagerAdapter(context, new ArrayList<>());
		bradeTixPhotosViewPager.setAdapter(photosAdapter);

		// The indicator is attached again after every data change (in showExercises and
		// refreshPhotos) so that it reflects the current page count.
		indicator.setViewPager(bradeTixPhotosViewPager);
	}

	public void showExerciseName(long exerciseId) {
		// Builds the resource key from the ID; for example, ID 12 looks up "exercise_12".
		String exerciseName = LocalizedStrings.getString(context, "exercise_" + exerciseId);

		bradeTixName.setText(exerciseName);
	}

	public void showExercises(List<ExercisePhoto> exercisePhotos) {
		photosAdapter.updateExercises(exercisePhotos);
		indicator.setViewPager(bradeTixPhotosViewPager);
	}

	public long getCurrentExerciseId() {
		// With an empty adapter, current item 0 has no photo and get throws
		// IndexOutOfBoundsException, so call this only after showExercises has received a
		// non-empty list.
		return photosAdapter.getExercise(bradeTixPhotosViewPager.getCurrentItem()).getExerciseId();
	}

	public void setNextButtonVisible(boolean isVisible) {
		if (isVisible) {
			nextExerciseButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the button's space, so neighbouring views do not
			// shift.
			nextExerciseButton.setVisibility(View.INVISIBLE);
		}
	}

	public void setPreviousButtonVisible(boolean isVisible) {
		if (isVisible) {
			previousExerciseButton.setVisibility(View.VISIBLE);
		} else {
			previousExerciseButton.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Process back button click: shows the review prompt or goes back
	 */
	public void handleBackPressed() {
		// A new LaunchCounter is made on each back press, and its answer alone decides between
		// prompting and going back.
		LaunchCounter counter = new LaunchCounter(context);
		boolean shouldPrompt = counter.shouldPrompt();
		if (shouldPrompt) {
			// In this branch the activity's onBackPressed is not called from here.
			presenter.start();
		} else {
			((SevenMinutesActivity) context).onBackPressed();
		}
	}

	/**
	 * Update ImageView's of PhotoAdapter
	 */
	public void refreshPhotos() {
		// Because the adapter answers POSITION_NONE, this re-creates every page and reloads its
		// image.
		photosAdapter.notifyDataSetChanged();
		indicator.setViewPager(bradeTixPhotosViewPager);
	}

	/**
	 * Like the other click accessors, this wraps a bound widget, so it is valid only while the
	 * bindings are live.
	 */
	public Observable<Object> backClicks() {
		return ViewObservables.clicks(backButton);
	}

	public void showMuscleDescription(String description) {
		bradeTixMuscleDescription.setText(description);
	}

	public Observable<Object> editClicks() {
		return ViewObservables.clicks(editImageButton);
	}

	public View getRootView() {
		return rootView;
	}

	public Observable<Object> nextExerciseClicks() {
		return ViewObservables.clicks(nextExerciseButton);
	}

	public Observable<Object> playVideoClicks() {
		return ViewObservables.clicks(playVideoButton);
	}

	public Observable<Object> previousExerciseClicks() {
		return ViewObservables.clicks(previousExerciseButton);
	}
}
