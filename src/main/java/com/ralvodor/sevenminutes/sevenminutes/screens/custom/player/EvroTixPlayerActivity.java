/*
 * Runs a timed workout screen: it plays each exercise's looping video on a SurfaceView, shows
 * preview, rest and finish panels, a playlist, a muscle-load body map and a shareable finish
 * screenshot, and reads names aloud with text-to-speech. It serves as the view for
 * PlayerPresenter. onCreate reads the intent extras, converts the times to milliseconds, hands
 * timings and session ids to the presenter, restores saved state and only then calls attachView.
 * From there the presenter drives the screen through the contract setters and listens to the
 * click, panel, selection and surface Observables built here. The MediaPlayer is created in the
 * surface callback and released in onStop, so the video methods depend on a surface having been
 * created.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.adapter.PlayerPlaylistRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.adapter.PlayerPlaylistRecyclerLandAdapter;

import app.exercise.PlayerPresenter;
import app.exercise.VideoExerciseContract;
import app.media.SoundPlayer;
import app.fonts.FontLoader;
import app.view.events.ViewObservables;
import imageloading.DisplayOptions;
import injection.PlayerComponent;
import injection.ServiceModule;
import ui.exercise.ExercisePagerAdapter;
import time.TimeFormat;
import localization.LocalizedStrings;
import io.reactivex.Observable;
import storage.StoragePathProvider;
import prefs.BooleanPrefs;
import calendar.CalendarDay;
import calendar.ExerciseItem;
import model.Exercise;
import density.DensityUtils;
import video.VideoFrameExtractor;
import jp.wasabeef.blurry.Blurry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EvroTixPlayerActivity extends AppCompatActivity implements
		VideoExerciseContract,
		OnInitListener {

	/**
	 * Filled by ButterKnife.bind in onCreate after setContentView; viewPager, slidingButton,
	 * backButton, pagerNextLayout, titleTextView and the landscape arrow buttons are null-checked
	 * before use, so the code treats them as possibly missing from a layout.
	 */
	@BindView(R.id.title_text_view)
	TextView titleTextView;
	@BindView(R.id.timer_exercise_text_view)
	TextView progressTextView;
	@BindView(R.id.full_exercise_progress_bar)
	ProgressBar fullProgressBar;
	@BindView(R.id.exercise_progressbar)
	ProgressBar exerciseProgressBar;
	@BindView(R.id.video_view)
	SurfaceView videoView;
	@BindView(R.id.root_layout)
	RelativeLayout rootView;
	@BindView(R.id.white_view)
	View whiteView;
	@BindView(R.id.player_description_layout)
	RelativeLayout descriptionLayout;
	@BindView(R.id.exercise_name)
	TextView exerciseNameTitleTextView;
	@BindView(R.id.exercise_time)
	TextView exerciseTimeTitleTextView;
	@BindView(R.id.skip_preview_button)
	RelativeLayout skipPreviewButton;
	@BindView(R.id.pager_next)
	RelativeLayout pagerNextLayout;
	@BindView(R.id.view_pager_main)
	ViewPager viewPager;
	@BindView(R.id.blurred_image_view)
	ImageView blurredImage;
	@BindView(R.id.exercise_name_text_view)
	TextView exerciseNameTextView;
	@BindView(R.id.next_exercise_name_text_view)
	TextView nextExerciseNameTextView;
	@BindView(R.id.next_exercise_button)
	ImageButton nextExerciseButton;
	@BindView(R.id.previous_exercise_button)
	ImageButton previousExerciseButton;
	/**
	 * May be null; progressEvents and setBackVisible only touch it when present, otherwise the
	 * portrait button alone is used.
	 */
	@BindView(R.id.next_exercise_button_land)
	ImageButton nextExerciseButtonLand;
	@BindView(R.id.previous_exercise_button_land)
	ImageButton previousExerciseButtonLand;
	@BindView(R.id.rest_layout)
	LinearLayout restLayout;
	@BindView(R.id.rest_exercise_name_title_text_view)
	TextView restExerciseNameTitleTextView;
	@BindView(R.id.rest_exercise_time_title_text_view)
	TextView restExerciseTimeTitleTextView;
	@BindView(R.id.exerciseTypeTextView)
	TextView restNextExerciseTitleTextView;
	@BindView(R.id.restTimeValueTextView)
	TextView restTimeValueTextView;
	@BindView(R.id.restTimeTitleTextView)
	TextView restTimeTitleTextView;
	@BindView(R.id.exercise_time_control_button)
	ImageButton exerciseTimeControlButton;
	@BindView(R.id.finish_layout)
	LinearLayout finishLayout;
	@BindView(R.id.sliding_exercise_list_layout)
	SlidingUpPanelLayout slidingExerciseListLayout;
	@BindView(R.id.sliding_button)
	ImageButton slidingButton;
	@BindView(R.id.back_button)
	ImageButton backButton;
	@BindView(R.id.share_button)
	ImageButton shareButton;
	@BindView(R.id.playlist_rv)
	RecyclerView playlistRecyclerView;
	@BindView(R.id.finish_workout_title_text_view)
	TextView finishWorkoutTitleTextView;
	@BindView(R.id.finish_done_title_text_view)
	TextView finishDoneTitleTextView;
	@BindView(R.id.kcal_info)
	TextView finishKcalInfo;
	@BindView(R.id.done_button)
	Button doneButton;
	@BindView(R.id.rest_skip_button)
	Button restSkipButton;

	/**
	 * Overlay images for the body map; bindExercise sets each one's alpha from the summed load of
	 * its muscle group.
	 */
	@BindView (R.id.imageViewBack)
	ImageView imageViewBack;
	@BindView(R.id.imageViewBiceps)
	ImageView imageViewBiceps;
	@BindView(R.id.imageViewCalfs)
	ImageView imageViewCalfs;
	@BindView(R.id.imageViewChest)
	ImageView imageViewChest;
	@BindView(R.id.imageViewForearms)
	ImageView imageViewForearms;
	@BindView(R.id.imageViewGlutes)
	ImageView imageViewGlutes;
	@BindView(R.id.imageViewHamstrings)
	ImageView imageViewHamstrings;
	@BindView(R.id.imageViewLowerAbdominals)
	ImageView imageViewLowerAbdominals;
	@BindView(R.id.imageViewLowerBack)
	ImageView imageViewLowerBack;
	@BindView(R.id.imageViewObliques)
	ImageView imageViewObliques;
	@BindView(R.id.imageViewQuadriceps)
	ImageView imageViewQuadriceps;
	@BindView(R.id.imageViewShoulders)
	ImageView imageViewShoulders;
	@BindView(R.id.imageViewTriceps)
	ImageView imageViewTriceps;
	@BindView(R.id.imageViewUpperAbdominals)
	ImageView imageViewUpperAbdominals;
	@BindView(R.id.imageViewBody)
	ImageView imageViewBody;


	/**
	 * Injected by PlayerComponent in onCreate, which must run before setTimings, restoreState and
	 * attachView.
	 */
	@Inject
	PlayerPresenter presenter;

	/**
	 * Replaced with a new instance in surfaceCreated and released and nulled in onStop and
	 * onDestroy; seekTo, isPlaying, getCurrentPosition and the other video methods dereference it
	 * without a check, so they need a created surface first.
	 */
	private MediaPlayer videoPlayer;
	/**
	 * Static and set in onCreate; video paths are built by appending the video name and ".mp4"
	 * directly, so it must end with a path separator.
	 */
	private static String videoDirectory;
	/**
	 * Static, so it outlives configuration changes: onCreate only builds it while null, and
	 * onDestroy shuts it down and nulls it only when the activity is finishing.
	 */
	private static TextToSpeech textToSpeech;
	/**
	 * Read in seconds from the intent and multiplied by 1000 in onCreate, so it holds milliseconds
	 * from then on.
	 */
	private int exerciseTime;
	/**
	 * Read in minutes from the intent, converted to milliseconds in onCreate and used as the max
	 * of fullProgressBar.
	 */
	private int bradeTixTime;
	/**
	 * Milliseconds, or -1 when the preview is switched off by the "preview_check" extra.
	 */
	private int previewTime;
	/**
	 * Milliseconds, or -1 when rest is switched off by the "rest_check" extra.
	 */
	private int restTime;
	/**
	 * Set from the day's first entry in bindExercise and shown by dismissDialog.
	 */
	private int totalKcal;
	private boolean previewCheck;
	private boolean restCheck;
	private ArrayList<Exercise> exercises;
	private ExercisePagerAdapter pagerAdapter;
	private Typeface titleTypeface;
	private Typeface exerciseTypeface;
	/**
	 * Loaded on the first showRetry call and replayed from the start on later calls; released in
	 * onDestroy.
	 */
	private MediaPlayer beepPlayer;
	/**
	 * Lazily loaded by showControls, paused by showLoading, rewound by finishExercise and released
	 * in onDestroy.
	 */
	private MediaPlayer clockPlayer;
	/**
	 * Exactly one of the two adapters is created in onCreate depending on orientation;
	 * setTimerSeconds and sizeEvents pick whichever is non-null.
	 */
	private PlayerPlaylistRecyclerAdapter playlistAdapter;
	private PlayerPlaylistRecyclerLandAdapter playlistLandAdapter;

	/**
	 * The intent sends -1 for an absent id; onCreate turns that into null before passing it to the
	 * presenter.
	 */
	private Long supersetId;
	private Long workoutId;
	private String supersetName;
	private String workoutName;
	private String extraWorkoutName;
	private String extraSupersetName;
	private Long extraWorkoutId;
	private Long extraSupersetId;


	@Override
	public void seekTo(final int position) {
		if (videoPlayer.isPlaying()) {
			videoPlayer.stop();
		}

		// reset returns the player to the Idle state that setDataSource requires, so the same
		// instance can be reused for another file.
		videoPlayer.reset();
		try {
			// For a video name of "pushup" the path ends in "pushup.mp4"; an IOException from
			// setDataSource is logged and leaves nothing playing.
			final String path = videoDirectory + exercises.get(position).getVideoName() + ".mp4";
			videoPlayer.setDataSource(path);
			videoPlayer.setDisplay(videoView.getHolder());
			videoPlayer.setLooping(true);
			// Preparation is asynchronous, so all sizing and starting happens in the prepared
			// callback below.
			videoPlayer.prepareAsync();

			videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					resizeVideoView(mp);
					mp.start();
					videoView.setAlpha(1);

					// The white overlay is hidden 500 ms after playback starts; surfaceDestroyed
					// shows it again.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							whiteView.setVisibility(View.INVISIBLE);
						}
					}, 500L);
				}
			});
		} catch (IOException e) {
			Log.d("ERROR", e.getMessage());
		}
	}

	@Override
	public void releasePlayer() {
		if (!videoPlayer.isPlaying()) {
			videoPlayer.start();
		}
	}

	@Override
	public void showControls() {
		if (clockPlayer == null) {
			clockPlayer = soundLoader.playSound("clock_pips_60_sek.mp3", null);
		}

		if ((clockPlayer != null) && (!clockPlayer.isPlaying())) {
			clockPlayer.start();
		}
	}

	@Override
	public void setMuted(boolean b) {
		if (b) {
			restLayout.setVisibility(View.VISIBLE);
		} else {
			restLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public Observable<PanelState> panelStateEvents() {
		if (slidingExerciseListLayout != null) {
			return Observable.create(emitter -> slidingExerciseListLayout
					.addPanelSlideListener(new PanelSlideListener() {
						@Override
						public void onPanelSlide(View panel, float slideOffset) {

						}

						@Override
						public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
							emitter.onNext(newState);
						}
					}));
		} else {
			return Observable.empty();
		}
	}

	@Override
	public void setFullscreen(boolean b) {
		if (slidingButton != null) {
			if (b) {
				slidingButton.setEnabled(true);
			} else {
				slidingButton.setEnabled(false);
			}
		}
	}

	@Override
	public void showLoading() {
		if ((clockPlayer != null) && (clockPlayer.isPlaying())) {
			clockPlayer.pause();
		}
	}

	@Override
	public void setControlsEnabled(boolean b) {
		if (b) {
			if (previousExerciseButtonLand != null) {
				previousExerciseButtonLand.setVisibility(View.VISIBLE);
			}
			previousExerciseButton.setVisibility(View.VISIBLE);
		} else {
			if (previousExerciseButtonLand != null) {
				previousExerciseButtonLand.setVisibility(View.INVISIBLE);
			}
			previousExerciseButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void finishExercise() {
		if (clockPlayer != null) {
			showLoading();
			clockPlayer.seekTo(0);
		}
	}

	@Override
	public void hidePanel() {
		final String exerciseTime =
				TimeFormat.formatSeconds(this.exerciseTime) + " " + getResources().getString(R.string.seconds);
		restExerciseTimeTitleTextView.setText(exerciseTime);
	}

	@Override
	public void showPanel() {
		final ValueAnimator va = ValueAnimator.ofFloat(70, 92, 18);
		int duration = 800;
		va.setDuration(duration);
		// ofFloat produces Float values, so the cast holds.
		va.addUpdateListener(animation -> progressTextView.setTextSize((Float) va.getAnimatedValue()));
		progressTextView.setText(getResources().getString(R.string.go));
		va.start();
	}

	@Override
	public void setRepeat(boolean b) {
		if (b) {
			onBackPressed();
		} else {
			BooleanPrefs.putLong(this, "PAST_TIME", System.currentTimeMillis());

			finish();
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		}
	}

	@Override
	public void showNextExercise() {
		if (slidingExerciseListLayout != null) {
			if (slidingExerciseListLayout.getPanelState() != PanelState.COLLAPSED) {
				slidingExerciseListLayout.setPanelState(PanelState.COLLAPSED);
			} else {
				slidingExerciseListLayout.setPanelState(PanelState.EXPANDED);
			}
		}
	}

	@Override
	public void setVideoSize(final int position, final int interval) {
		videoView.setAlpha(0f);
		blurredImage.setVisibility(View.VISIBLE);

		try {
			Bitmap image = VideoFrameExtractor.getFrame(videoDirectory + exercises.get(position).getVideoName() + ".mp4", interval);
			blurredImage.setImageBitmap(image);

			Blurry
					.with(this)
					.radius(30)
					.sampling(2)
					.async()
					.animate(300)
					.color(Color.argb(175, 0, 0, 0))
					.onto(rootView);
		} catch (Exception e) {
		}
	}

	@Override
	public void updateProgressBar(final int position, final int currentPosition, final boolean isPlaying) {
		if (videoPlayer.isPlaying()) {
			videoPlayer.stop();
		}

		videoPlayer.reset();
		try {
			final String path = videoDirectory + exercises.get(position).getVideoName() + ".mp4";
			videoPlayer.setDataSource(path);
			videoPlayer.setDisplay(videoView.getHolder());
			videoPlayer.setLooping(true);
			videoPlayer.prepareAsync();

			videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					resizeVideoView(mp);
					mp.seekTo(currentPosition);
					videoView.setAlpha(1);

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							whiteView.setVisibility(View.INVISIBLE);
						}
					}, 500L);

					// When isPlaying is false the player stays prepared and paused on the sought
					// frame.
					if (isPlaying) {
						videoPlayer.start();
					}
				}
			});
		} catch (IOException e) {
			Log.d("ERROR", e.getMessage());
		}
	}

	@Override
	public void setBackVisible(boolean b) {
		if (b) {
			if (nextExerciseButtonLand != null) {
				nextExerciseButtonLand.setVisibility(View.VISIBLE);
			}
			nextExerciseButton.setVisibility(View.VISIBLE);
		} else {
			if (nextExerciseButtonLand != null) {
				nextExerciseButtonLand.setVisibility(View.INVISIBLE);
			}
			nextExerciseButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void restartVideo() {
		String exerciseTime =
				TimeFormat.formatSeconds(this.exerciseTime) + " " + getResources().getString(R.string.seconds);
		exerciseTimeTitleTextView.setText(exerciseTime);
	}

	@Override
	public void pauseVideo() {
		Blurry.delete(rootView);
		videoView.setAlpha(1);
		blurredImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setTimerSeconds(final int position) {
		if (playlistAdapter != null) {
			playlistAdapter.setSelectedPosition(position);
		} else {
			playlistLandAdapter.setSelectedPosition(position);
			playlistRecyclerView.smoothScrollToPosition(position);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					playlistRecyclerView.smoothScrollToPosition(position);
				}
			}, 500);
		}
	}

	@Override
	public void setPlayButtonVisible(boolean b) {
		if (b) {
			exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == 2 ?
					R.drawable.pause_button_green : R.drawable.btn_pause_big);
		} else {
			exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == 2 ?
					R.drawable.play_button_green : R.drawable.btn_play);
		}
	}

	@Override
	public void dismissDialog() {
		String kcal = totalKcal + " " + getResources().getString(R.string.kcal);
		finishKcalInfo.setText(kcal);
	}

	@Override
	public void showError(String s) {
		if (titleTextView != null) {
			titleTextView.setText(s);
		}
	}

	@Override
	public void bindExercise(CalendarDay day) {
		Map<Pair<Long, Integer>, List<ExerciseItem>> exerciseTypesMap = day.getExerciseMap();

		if (exerciseTypesMap != null) {
			float upperAbdominals = 0.0F;
			float lowerAbdominals = 0.0F;
			float obliques = 0.0F;
			float back = 0.0F;
			float lowerBack = 0.0F;
			float chest = 0.0F;
			float hamstrings = 0.0F;
			float quadriceps = 0.0F;
			float glutes = 0.0F;
			float shoulders = 0.0F;
			float triceps = 0.0F;
			float calfs = 0.0F;
			float forearms = 0.0F;
			float biceps = 0.0F;

			for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : exerciseTypesMap.entrySet()) {
				Pair<Long, Integer> pair = entry.getKey();
				List<ExerciseItem> items = entry.getValue();

				for (int i = 0; i < items.size(); i++) {
					ExerciseItem curItem = items.get(i);

					// The Long type is narrowed to int; types 1–14 each map to one group and any
					// other type is skipped.
					switch ((int) curItem.getType().longValue()) {
						case 1:
							// Each item adds its value times the count in the key's second
							// element; a value of 200 with a count of 3 adds 600.
							upperAbdominals += curItem.getValue() * pair.second;
							break;
						case 2:
							lowerAbdominals += curItem.getValue() * pair.second;
							break;
						case 3:
							obliques += curItem.getValue() * pair.second;
							break;
						case 4:
							back += curItem.getValue() * pair.second;
							break;
						case 5:
							lowerBack += curItem.getValue() * pair.second;
							break;
						case 6:
							chest += curItem.getValue() * pair.second;
							break;
						case 7:
							hamstrings += curItem.getValue() * pair.second;
							break;
						case 8:
							quadriceps += curItem.getValue() * pair.second;
							break;
						case 9:
							glutes += curItem.getValue() * pair.second;
							break;
						case 10:
							shoulders += curItem.getValue() * pair.second;
							break;
						case 11:
							triceps += curItem.getValue() * pair.second;
							break;
						case 12:
							calfs += curItem.getValue() * pair.second;
							break;
						case 13:
							forearms += curItem.getValue() * pair.second;
							break;
						case 14:
							biceps += curItem.getValue() * pair.second;
							break;
						default:
							break;
					}
				}
			}

			// alpha = (sum / 5000 + 0.03) × 2, so an untouched group shows at 0.06, a sum of 600
			// gives 0.3 and a sum of 2350 reaches 1.0.
			imageViewBack.setAlpha((back / 5000.0F + 0.03F) * 2.0F);
			imageViewBiceps.setAlpha((biceps / 5000.0F + 0.03F) * 2.0F);
			imageViewCalfs.setAlpha((calfs / 5000.0F + 0.03F) * 2.0F);
			imageViewChest.setAlpha((chest / 5000.0F + 0.03F) * 2.0F);
			imageViewForearms.setAlpha((forearms / 5000.0F + 0.03F) * 2.0F);
			imageViewGlutes.setAlpha((glutes / 5000.0F + 0.03F) * 2.0F);
			imageViewHamstrings.setAlpha((hamstrings / 5000.0F + 0.03F) * 2.0F);
			imageViewLowerAbdominals.setAlpha((lowerAbdominals / 5000.0F + 0.03F) * 2.0F);
			imageViewLowerBack.setAlpha((lowerBack / 5000.0F + 0.03F) * 2.0F);
			imageViewObliques.setAlpha((obliques / 5000.0F + 0.03F) * 2.0F);
			imageViewQuadriceps.setAlpha((quadriceps / 5000.0F + 0.03F) * 2.0F);
			imageViewShoulders.setAlpha((shoulders / 5000.0F + 0.03F) * 2.0F);
			imageViewTriceps.setAlpha((triceps / 5000.0F + 0.03F) * 2.0F);
			imageViewUpperAbdominals.setAlpha((upperAbdominals / 5000.0F + 0.03F) * 2.0F);

			// Takes the kcal of the first entry only; an empty entry list would throw here.
			totalKcal = day.getEntries().get(0).getKcal();

			dismissDialog();

			return;
		}
	}

	@Override
	public Observable<Object> progressEvents() {
		Observable<Object> nextClickObservable;

		if (nextExerciseButtonLand != null) {
			nextClickObservable =
					Observable.merge(
							ViewObservables
									.clicks(nextExerciseButtonLand)
									.throttleFirst(1000L, TimeUnit.MILLISECONDS),
							ViewObservables.clicks(nextExerciseButton).throttleFirst(1000L,
									TimeUnit.MILLISECONDS));

		} else {
			nextClickObservable = ViewObservables.clicks(nextExerciseButton).
					throttleFirst(1000L, TimeUnit.MILLISECONDS);
		}
		return nextClickObservable;
	}

	@Override
	public Observable<Object> pauseEvents() {
		Observable<Object> prevClickObservable;

		if (previousExerciseButtonLand != null) {
			prevClickObservable =
					Observable.merge(
							ViewObservables
									.clicks(previousExerciseButtonLand)
									.throttleFirst(1000L, TimeUnit.MILLISECONDS),
							ViewObservables.clicks(previousExerciseButton).throttleFirst(1000L,
									TimeUnit.MILLISECONDS));

		} else {
			prevClickObservable = ViewObservables.clicks(previousExerciseButton)
					.throttleFirst(1000L, TimeUnit.MILLISECONDS);
		}
		return prevClickObservable;
	}

	@Override
	public void resumeVideo() {
		if (videoPlayer != null) {
			videoPlayer.pause();
		}
	}

	@Override
	public void setLoopEnabled(boolean b) {
		if (b) {
			finishLayout.setVisibility(View.VISIBLE);
		} else {
			finishLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setScreenOrientation(int index) {
		if (viewPager != null) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void setStepIndex(final int position) {
		if (videoPlayer.isPlaying()) {
			videoPlayer.stop();
		}

		videoPlayer.reset();
		try {
			final String path = videoDirectory + exercises.get(position).getVideoName() + ".mp4";
			videoPlayer.setDataSource(path);
			videoPlayer.setDisplay(videoView.getHolder());
			videoPlayer.setLooping(true);
			videoPlayer.prepareAsync();

			videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					resizeVideoView(mp);
				}
			});
		} catch (IOException e) {
			Log.d("ERROR", e.getMessage());
		}
	}

	@Override
	public void setAutoPlay(boolean b) {
		if (b) {
			descriptionLayout.setVisibility(View.VISIBLE);
		} else {
			descriptionLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		if (presenter.isInReviewState()) {
			finish();
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		} else {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// The root layout is passed only for layout params; attachToRoot is false, so the
			// dialog owns the inflated view.
			View customView = inflater.inflate(R.layout.exit_dialog,
					(ViewGroup) findViewById(R.id.root_layout), false);

			final AlertDialog dialog = new AlertDialog.Builder(this)
					.setView(customView)
					.create();

			Button okButton = customView.findViewById(R.id.ok_exit);
			okButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records the leave time under the same key as setRepeat(false) before
					// closing.
					BooleanPrefs.putLong(EvroTixPlayerActivity.this,
							"PAST_TIME", System.currentTimeMillis());

					dialog.dismiss();
					finish();
					overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				}
			});
			Button cancelButton = customView.findViewById(R.id.cancel_exit);
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	/**
	 * Built in onCreate with the application context and used lazily by showControls and
	 * showRetry.
	 */
	SoundPlayer soundLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		videoDirectory = StoragePathProvider.getVideoDirectory(this);

		soundLoader = new SoundPlayer(getApplicationContext());

		PlayerComponent.builder()
				.component(SevenMinutesApplication.getAppComponent())
				.serviceModule(new ServiceModule())
				.build()
				.inject(this);

		// Landscape runs fullscreen; the flag is cleared in portrait because the window flag would
		// otherwise persist.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Created once while the static field is null; this activity is the init listener, and
		// onInit sets the language.
		if (textToSpeech == null) {
			textToSpeech = new TextToSpeech(getApplicationContext(), this);
		}

		setContentView(R.layout.activity_player);
		ButterKnife.bind(this);

		exercises = new ArrayList<>();
		// The list comes from the "exercise_list" extra, replacing the empty list created on the
		// line above.
		exercises = getIntent().getParcelableArrayListExtra("exercise_list");
		exerciseTime = getIntent().getIntExtra("exercise_time", -1);
		restTime = getIntent().getIntExtra("rest_time", -1);
		previewTime = getIntent().getIntExtra("preview_time", -1);
		previewCheck = getIntent().getBooleanExtra("preview_check", false);
		restCheck = getIntent().getBooleanExtra("rest_check", false);
		bradeTixTime = getIntent().getIntExtra("full_exercise_time", -1);
		// getLongExtra returns the -1 default when the extra is missing, which becomes null.
		supersetId = getIntent().getLongExtra("superset_id", -1);
		supersetId = (supersetId == -1L) ? null : supersetId;
		workoutId = getIntent().getLongExtra("workout_id", -1);
		workoutId = (workoutId == -1L) ? null : workoutId;
		extraWorkoutId = getIntent().getLongExtra("extra_workout_id", -1);
		extraWorkoutId = (extraWorkoutId == -1L) ? null : extraWorkoutId;
		extraSupersetId = getIntent().getLongExtra("extra_superset_id", -1);
		extraSupersetId = (extraSupersetId == -1L) ? null : extraSupersetId;

		supersetName = getIntent().getStringExtra("superset_name");
		workoutName = getIntent().getStringExtra("workout_name");
		extraWorkoutName = getIntent().getStringExtra("extra_workout_name");
		extraSupersetName = getIntent().getStringExtra("extra_superset_name");

		// With preview_check true and preview_time 15 this gives 15000; with rest_check false
		// restTime becomes -1 whatever the extra says. An absent exercise_time stays -1 and
		// becomes -1000.
		previewTime = previewCheck ? previewTime * 1000 : -1;
		restTime = restCheck ? restTime * 1000 : -1;
		exerciseTime = exerciseTime * 1000;
		bradeTixTime = (int) TimeFormat.minutesToMillis(bradeTixTime);

		playlistRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		// Landscape gets the adapter that also needs the exercise duration, plus a tap-to-toggle
		// control bar over the video.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			playlistLandAdapter = new PlayerPlaylistRecyclerLandAdapter(this);
			playlistLandAdapter.setExerciseSeconds(exerciseTime);
			playlistLandAdapter.setItems(exercises);
			playlistRecyclerView.setAdapter(playlistLandAdapter);

			final RelativeLayout parentLayout = findViewById(R.id.video_parent_layout);
			final LinearLayout buttonLayout = findViewById(R.id.player_button_controller);

			// Each ACTION_DOWN flips the button bar with a fade; returning true consumes the whole
			// gesture, and fillAfter false leaves the final state to the visibility change.
			parentLayout.setOnTouchListener((view, event) -> {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
					Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

					if (buttonLayout.getVisibility() == View.GONE) {
						buttonLayout.setAnimation(fadeIn);
						fadeIn.setFillAfter(false);
						buttonLayout.setVisibility(View.VISIBLE);
					} else {
						buttonLayout.setAnimation(fadeOut);
						fadeOut.setFillAfter(false);
						buttonLayout.setVisibility(View.GONE);
					}
				}

				return true;
			});
		} else {
			// Portrait uses the adapter that needs only the items.
			playlistAdapter = new PlayerPlaylistRecyclerAdapter(this);
			playlistAdapter.setItems(exercises);
			playlistRecyclerView.setAdapter(playlistAdapter);
		}

		fullProgressBar.setMax(bradeTixTime);

		titleTypeface = FontLoader.loadBebasNeueBold(this);
		exerciseTypeface = FontLoader.loadBebasNeueBold(this);

		// The pager exists only in some layouts.
		if (viewPager != null) {
			pagerAdapter = new ExercisePagerAdapter(this, exercises);
			viewPager.setAdapter(pagerAdapter);
			// The pager is only moved programmatically, so swipes are swallowed
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}

		// These fonts are applied only outside landscape.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			titleTextView.setTypeface(titleTypeface);
			exerciseNameTextView.setTypeface(exerciseTypeface);
			nextExerciseNameTextView.setTypeface(exerciseTypeface);
		}

		// Casts every child to TextView, so the skip-preview layout must hold only text views.
		for (int i = 0; i < skipPreviewButton.getChildCount(); i++) {
			((TextView) skipPreviewButton.getChildAt(i)).setTypeface(titleTypeface);
		}

		exerciseNameTitleTextView.setTypeface(titleTypeface);
		exerciseTimeTitleTextView.setTypeface(titleTypeface);
		progressTextView.setTypeface(titleTypeface);
		restTimeTitleTextView.setTypeface(titleTypeface);
		restTimeValueTextView.setTypeface(titleTypeface);
		restNextExerciseTitleTextView.setTypeface(titleTypeface);

		restExerciseNameTitleTextView.setTypeface(titleTypeface);
		restExerciseTimeTitleTextView.setTypeface(titleTypeface);
		restSkipButton.setTypeface(titleTypeface);

		finishWorkoutTitleTextView.setTypeface(titleTypeface);
		finishDoneTitleTextView.setTypeface(titleTypeface);
		finishKcalInfo.setTypeface(titleTypeface);
		doneButton.setTypeface(titleTypeface);

		// Done goes through onBackPressed, so the review-state exit or the exit dialog applies.
		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The two buttons are hidden while the finish panel is captured so they are left
				// out of the image, then shown again.
				doneButton.setVisibility(View.INVISIBLE);
				shareButton.setVisibility(View.INVISIBLE);

				saveScreenshot(DisplayOptions.captureView(finishLayout), "ACME_FINISH.png");

				doneButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				// This path must match the directory and file name that saveScreenshot writes.
				shareFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots" + "/"
						+ "ACME_FINISH.png"));
			}
		});

		// Timings are in milliseconds, except bradeTixTime, which was converted from minutes
		// above.
		presenter.setTimings(exercises.size(), bradeTixTime, getResources().getConfiguration().orientation,
				exerciseTime, restTime, previewTime);
		presenter.setSessionInfo(supersetId, supersetName, workoutId, workoutName,
				extraSupersetId, extraSupersetName, extraWorkoutId, extraWorkoutName);

		// Saved presenter state is only restored on recreation, and before attachView.
		if (savedInstanceState != null) {
			presenter.restoreState(savedInstanceState);
		}

		presenter.attachView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (isFinishing()) {
			if (videoPlayer != null) {
				videoPlayer.stop();
				videoPlayer.release();
				videoPlayer = null;
			}
			if (beepPlayer != null) {
				beepPlayer.stop();
				beepPlayer.release();
				beepPlayer = null;
			}
			if (clockPlayer != null) {
				clockPlayer.stop();
				clockPlayer.release();
				clockPlayer = null;
			}
			if (textToSpeech != null) {
				textToSpeech.shutdown();
				textToSpeech = null;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.setVisibility(View.INVISIBLE);

		presenter.onHostPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.saveState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (videoPlayer != null) {
			videoPlayer.stop();
			videoPlayer.release();
			videoPlayer = null;
		}
	}

	@Override
	public void setVideoVisible(boolean visible) {
		if (titleTextView != null) {
			titleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setSpeed(final int position) {
		String exerciseName =
				LocalizedStrings.get(this, "exercise_" + exercises.get(position).getId());
		restExerciseNameTitleTextView.setText(exerciseName);
	}

	@Override
	public void startVideo() {
		if (titleTextView != null) {
			String preview = getResources().getString(R.string.preview);
			titleTextView.setText(preview);
		}
	}

	/**
	 * Beep.wav is loaded once and played again from the start on later calls.
	 */
	@Override
	public void showRetry() {
		// If playSound yields null the field stays null, and the next call tries loading again.
		if (beepPlayer == null) {
			beepPlayer = soundLoader.playSound("Beep.wav", null);
		} else {
			beepPlayer.seekTo(0);
			beepPlayer.start();
		}
	}

	@Override
	public void setPlaybackEnabled(boolean enabled) {
		if (enabled) {
			exerciseTimeControlButton.setVisibility(View.INVISIBLE);
			skipPreviewButton.setVisibility(View.VISIBLE);
		} else {
			skipPreviewButton.setVisibility(View.INVISIBLE);
			exerciseTimeControlButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setRepetitions(int curPosition) {
		ObjectAnimator animation = ObjectAnimator.ofInt(exerciseProgressBar, "progress", curPosition);
		animation.setDuration(70L);
		animation.setInterpolator(new LinearInterpolator());
		animation.start();
	}

	@Override
	public void setTimer(final int position) {
		String exerciseName =
				LocalizedStrings.get(this, "exercise_" + exercises.get(position).getId());
		exerciseNameTitleTextView.setText(exerciseName);
	}

	@Override
	public String getExerciseName() {
		return getResources().getString(R.string.halfway);
	}

	@Override
	public boolean isPlaying() {
		return videoPlayer.isPlaying();
	}

	@Override
	public String getNextExerciseName() {
		return getResources().getString(R.string.rest_time);
	}

	@Override
	public void showTitle(String title) {
		restTimeValueTextView.setText(title);
	}

	@Override
	public void hideControls() {
		progressTextView.setTextSize(70.0F);
	}

	@Override
	public String formatDuration(String formattedTime) {
		return formattedTime + " " + getResources().getString(R.string.seconds);
	}

	@Override
	public Observable<Object> backClicks() {
		return ViewObservables.clicks(skipPreviewButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
	}

	@Override
	public String getExerciseDescription() {
		return exerciseTimeTitleTextView.getText().toString();
	}

	@Override
	public String getExerciseSubtitle() {
		// Returns the rest-panel time written by hidePanel, or an empty string without that view.
		return (restExerciseTimeTitleTextView != null) ? restExerciseTimeTitleTextView.getText().toString() : "";
	}

	@Override
	public void seekVideo(int previewTime) {
		videoPlayer.seekTo(previewTime);
	}

	@Override
	public void showSubtitle(String exerciseName) {
		speak(exerciseName);
	}

	@Override
	public String getVideoUrl() {
		return exerciseNameTitleTextView.getText().toString();
	}

	@Override
	public void setSoundEnabled(boolean enabled) {
		exerciseTimeControlButton.setEnabled(enabled);
	}

	@Override
	public Observable<Object> nextClicks() {
		return ViewObservables
				.clicks(restSkipButton)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS);
	}

	@Override
	public String getNextTitle() {
		return getResources().getString(R.string.more_sec);
	}

	@Override
	public void setVolume(float volume) {
		videoView.setAlpha(volume);
	}

	@Override
	public int getCurrentPosition() {
		return videoPlayer.getCurrentPosition();
	}

	@Override
	public boolean isSubtitleHidden() {
		return textToSpeech.isSpeaking();
	}

	@Override
	public void setLandscape(boolean clickable) {
		descriptionLayout.setClickable(clickable);
	}

	@Override
	public Observable<Object> completionEvents() {
		return (slidingButton != null) ?
				ViewObservables
						.clicks(slidingButton)
						.throttleFirst(500L, TimeUnit.MILLISECONDS) : Observable.empty();
	}

	@Override
	public Exercise getExerciseItem(int position) {
		return exercises.get(position);
	}

	@Override
	public void setCurrentIndex(int index) {
		fullProgressBar.setProgress(index);
	}

	@Override
	public String getTimerText() {
		return getResources().getString(R.string.workout_done);
	}

	@Override
	public Observable<Object> playEvents() {
		// Back button clicks at most every 500 ms, or an empty stream when there is no back
		// button.
		return (backButton != null) ? ViewObservables
				.clicks(backButton).throttleFirst(500L, TimeUnit.MILLISECONDS) : Observable.empty();
	}

	@Override
	public Observable<Object> seekEvents() {
		return (pagerNextLayout != null) ? ViewObservables.clicks(pagerNextLayout)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS) : Observable.empty();
	}

	@Override
	public MediaPlayer getPlayer() {
		return videoPlayer;
	}

	@Override
	public void setExerciseProgressMax(int secondaryProgress) {
		exerciseProgressBar.setMax(secondaryProgress);
	}

	@Override
	public String buildTimeLabel(boolean shouldStart) {
		return shouldStart ? getResources().getString(R.string.resuming_workout) :
				getResources().getString(R.string.pausing_workout);
	}

	@Override
	public float getVolume() {
		return progressTextView.getTextSize();
	}

	@Override
	public void onInit(int status) {
		if (status != TextToSpeech.ERROR) {
			textToSpeech.setLanguage(Locale.getDefault());
		}
	}

	@Override
	public Observable<Pair<Integer, Integer>> sizeEvents() {
		return (playlistAdapter != null ? playlistAdapter.selectionStream() : playlistLandAdapter.selectionStream())
				.throttleFirst(1000L, TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<Object> exitEvents() {
		return ViewObservables
				.clicks(exerciseTimeControlButton);
	}

	@Override
	public Observable<SurfaceHolder> surfaceEvents() {
		return Observable.create(emitter -> videoView.getHolder().addCallback(new SurfaceHolder.Callback() {

			public void surfaceCreated(SurfaceHolder holder) {
				// The video stays transparent until a prepared callback sets alpha back to 1.
				videoView.setAlpha(0);
				videoPlayer = new MediaPlayer();
				emitter.onNext(holder);
			}

			public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
			}

			public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
				// Covers the video area when the surface goes away; the prepared callbacks hide it
				// again 500 ms after playback begins.
				whiteView.setVisibility(View.VISIBLE);
			}
		}));
	}

	@Override
	public void setMute(boolean b) {
		// Makes the finish panel clickable or not, which decides whether it swallows taps.
		finishLayout.setClickable(b);
	}

	@Override
	public boolean isPlaybackEnabled() {
		return skipPreviewButton.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setLoading(boolean b) {
		restLayout.setClickable(b);
	}

	@Override
	public String getVideoName() {
		// Text of the next-exercise label on the rest panel, or an empty string when the view is
		// absent.
		return (restNextExerciseTitleTextView != null) ? restNextExerciseTitleTextView.getText().toString() : "";
	}

	@Override
	public String getCoachName() {
		return getResources().getString(R.string.go);
	}

	@Override
	public void setDescription(String translitName) {
		progressTextView.setText(translitName);
	}

	@Override
	public String getImageUrl() {
		// Returns the rest-panel name set by setSpeed, or an empty string without that view.
		return (restExerciseNameTitleTextView != null) ?
				restExerciseNameTitleTextView.getText().toString() : "";
	}

	/**
	 * Fits the video into a box inside the screen: if the video is wider than the box ratio it
	 * fills the width, otherwise the height. In portrait, a 1080×1920 screen at 50 dp = 50 px
	 * gives a 1030×1920 box (ratio 0.536); a 1280×720 video (ratio 1.78) gets 1030×579.
	 */
	private void resizeVideoView(MediaPlayer mp) {
		// A zero video height does not throw in float division; the ratio becomes infinite, which
		// takes the fill-width branch with a height of 0.
		float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
		float screenRatio;
		int width;
		int height;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(this, 50);
			height = getWindowManager().getDefaultDisplay().getHeight();
			screenRatio = (float) width / (float) height;
		} else {
			// In landscape the display height minus 50 dp is used as the width and the display
			// width as the height.
			width = getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dpToPx(this, 50);
			height = getWindowManager().getDefaultDisplay().getWidth();
			screenRatio = (float) width / (float) height;
		}

		ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();

		if (videoRatio > screenRatio) {
			layoutParams.width = width;
			layoutParams.height = (int) ((float) width / videoRatio);
		} else {
			layoutParams.width = (int) ((float) height * videoRatio);
			layoutParams.height = height;
		}

		videoView.setLayoutParams(layoutParams);
	}

	/**
	 * Composes the finish image on a fresh bitmap of the same size and config, gray underneath,
	 * adds logos at the top, and writes it as a PNG in the external "Screenshots" folder.
	 */
	private void saveScreenshot(Bitmap src, String filename) {
		Bitmap destination = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
		Canvas canvas = new Canvas(destination);
		// The gray fill shows through any transparent pixels of the captured view.
		canvas.drawColor(ContextCompat.getColor(EvroTixPlayerActivity.this, R.color.general_gray));

		Bitmap iconSource =
				BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
		Bitmap logoSource =
				BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_with_site);
		Bitmap disciplineSource =
				BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_special);

		// Integer division scales the logo to a quarter, so 400×200 becomes 100×50; the discipline
		// image goes to a sixth and the icon to three quarters.
		Bitmap logo = DensityUtils.scaleBitmap(logoSource, logoSource.getWidth() / 4, logoSource.getHeight() / 4);
		Bitmap discipline =
				DensityUtils.scaleBitmap(disciplineSource, disciplineSource.getWidth() / 6, disciplineSource.getHeight() / 6);
		Bitmap iconBitmap =
				DensityUtils.scaleBitmap(iconSource, iconSource.getWidth() * 3 / 4, iconSource.getHeight() * 3 / 4);

		int mediumBorderPadding = DensityUtils.dpToPx(this, 15);
		int borderPadding = DensityUtils.dpToPx(this, 5);

		canvas.drawBitmap(src, 0, 0,  null);
		canvas.drawBitmap(logo, borderPadding, borderPadding, null);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape the icon sits at the top-right corner and the discipline image is
			// placed further left.
			canvas.drawBitmap(iconBitmap, src.getWidth() - iconBitmap.getWidth() - borderPadding, borderPadding, null);
			canvas.drawBitmap(discipline, src.getWidth() - iconBitmap.getWidth() - logo.getWidth() - mediumBorderPadding,
					borderPadding, null);
		} else {
			// In portrait the discipline image and the icon are stacked, the icon directly below
			// it.
			canvas.drawBitmap(discipline, src.getWidth() - logo.getWidth() - mediumBorderPadding,
					borderPadding, null);
			canvas.drawBitmap(iconBitmap, src.getWidth() - logo.getWidth() - mediumBorderPadding / 2,
					borderPadding + discipline.getHeight(), null);
		}

		String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
		File directory = new File(mPath);

		// If mkdirs fails, opening the stream throws and is caught below.
		if (!directory.exists()) {
			directory.mkdirs();
		}

		File fileScreenShot = new File(mPath, filename);

		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(fileScreenShot);
			// PNG is lossless, so Bitmap.compress ignores the quality value of 85.
			destination.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void shareFile(File file) {
		// The authority is the package name plus ".fileprovider", so it has to match the provider
		// the app declares.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
		Intent intent = new Intent();
		// The read grant lets the receiving app open the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setAction(Intent.ACTION_SEND);

		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			startActivity(Intent.createChooser(intent, "Share Screenshot"));
		} catch (ActivityNotFoundException anf) {
			Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void speak(String exerciseName) {
		// Every call from this instance uses the same utterance id, its hash code as text.
		String uniqueID = hashCode() + "";

		// QUEUE_FLUSH drops any pending speech, so a new name cuts off the one still being spoken.
		textToSpeech
				.speak(exerciseName, TextToSpeech.QUEUE_FLUSH, null, uniqueID);
	}
}
