/*
 * Builds the download progress dialog's content from a layout inflated into a new match-parent
 * FrameLayout, binds its widgets with Butter Knife, applies the two app typefaces, and records
 * whether external storage may be written. Callers then push progress through updateProgress,
 * reveal the completion panel with showDownloadCompleted, and subscribe to the cancel and
 * start-workout clicks as Observables. On SDK levels above 31 the permission flag is set at once;
 * otherwise it is set later by the permission callback, so getPermissionGranted can return false
 * until the user answers.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralvodor.sevenminutes.sevenminutes.R;

import app.core.NetworkChecker;

import app.view.events.ViewObservables;

import app.fonts.FontLoader;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

/**
 * View which shows dialog, that provides downloading process
 */
public class DownloadDialogView {

	@BindView(R.id.downloading_videos_text)
	TextView downloadingVideoTextView;

	@BindView(R.id.progress_bar_text)
	TextView downloadingPercentTextView;

	@BindView(R.id.download_progress_bar)
	ProgressBar downloadingProgressBar;

	@BindView(R.id.progress_dialog_footer)
	TextView cancel;

	@BindView(R.id.start_workout_button)
	Button startWorkoutButton;

	@BindView(R.id.download_completed_layout)
	RelativeLayout downloadCompletedLayout;

	@BindView(R.id.download_completed_textView)
	TextView downloadCompletedTextView;

	private View rootView;
	private Context context;
	private Typeface bodyTypeface; // шрифт основного текста
	private Typeface buttonTypeface; // шрифт кнопок
	/**
	 * Starts false and is set true only by the constructor's SDK check or by the granted callback;
	 * nothing resets it.
	 */
	private boolean permissionGranted = false;

	public DownloadDialogView(Fragment fragment) {
		// The fragment's activity serves for inflation, fonts, string lookup, toasts and the
		// network checker.
		context = fragment.getActivity();

		// Загрузка шрифтов из соответствующих мест
		bodyTypeface = FontLoader.getPrimaryTypeface(context);
		buttonTypeface = FontLoader.getSecondaryTypeface(context);

		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// With attachToRoot set to true, inflate returns the FrameLayout itself, so rootView is
		// that wrapper rather than the layout's own root.
		rootView = LayoutInflater.from(context).inflate(R.layout.exercises_detail_progress_dialog_layout,
				frameLayout, true);

		// Binding must come before applyTypefaces and every update method, because those use the
		// @BindView fields that the generated binder fills in.
		ButterKnife.bind(this, rootView);

		// Above API 31 no runtime request is made. Otherwise WRITE_EXTERNAL_STORAGE is requested,
		// and only the onGranted callback flips the flag, possibly after the constructor has
		// returned.
		if(Build.VERSION.SDK_INT > 31){
			permissionGranted = true;
			Log.d("TestRun", "Run case 1");
		}
		else{
			Log.d("TestRun", "Run case 2");
			Permissions.check(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null,null, new PermissionHandler() {
				@Override
				public void onGranted() {
					permissionGranted = true;
				}
			});
		}
		applyTypefaces();
	}

	/**
	 * Применяет определенные шрифты к текстовым полям
	 */
	private void applyTypefaces() {
		downloadingVideoTextView.setTypeface(bodyTypeface);
		downloadingPercentTextView.setTypeface(bodyTypeface);
		cancel.setTypeface(bodyTypeface);
		downloadCompletedTextView.setTypeface(buttonTypeface);
		startWorkoutButton.setTypeface(buttonTypeface);
	}

	public boolean isConnected() {
		NetworkChecker checker = new NetworkChecker(context);
		return checker.isOnline();
	}

	public void updateProgress(int current, int all) {
		// For example, current 3 and all 8 give 0.375, then 37 once the int cast truncates. When
		// all is 0, the result is NaN or infinity, which the cast turns into 0 or
		// Integer.MAX_VALUE.
		double progressDecimal = (double) current / (double) all;
		Integer progressPercent = (int) (progressDecimal * 100);

		// Produces texts such as "37%" and "3 / 8"; the second is appended to the localized
		// downloading label after a space.
		String percentStringFormat = String.format("%s%%", String.valueOf(progressPercent));
		String downloadingVideosFormat = String.format("%s / %s", String.valueOf(current), String.valueOf(all));
		downloadingVideoTextView.setText(context.getString(R.string.downloading_videos) + " " + downloadingVideosFormat);
		downloadingPercentTextView.setText(percentStringFormat);
		// The bar receives the same truncated percent that the label shows.
		downloadingProgressBar.setProgress(progressPercent);
	}

	/**
	 * The cancel control is the footer TextView, not a Button.
	 */
	public Observable<Object> cancelClicks() {
		return ViewObservables.clicks(cancel);
	}

	/**
	 * Only reveals the completion panel; nothing in this class hides it again or resets the
	 * progress views.
	 */
	public void showDownloadCompleted() {
		downloadCompletedLayout.setVisibility(View.VISIBLE);
	}

	public View getRootView() {
		return rootView;
	}

	public boolean getPermissionGranted(){
		return permissionGranted;
	}

	/**
	 * The message is fixed English text, not a string resource, so it is not localized.
	 */
	public void showWifiToast(){
		Toast.makeText(context, "Check you Wi-Fi connection", Toast.LENGTH_SHORT).show();
	}

	public Observable<Object> startWorkoutClicks() {
		return ViewObservables.clicks(startWorkoutButton);
	}
}
