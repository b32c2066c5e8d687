/*
 * Supplies one zoomable photo page per ExercisePhoto to a ViewPager. Each instantiateItem inflates
 * a page, binds its PhotoView into the shared pagerItemImage field, and asks Universal Image
 * Loader for the photo at a URL built from the media prefix and photo name; if that fails, it
 * loads the same name from the bundled assets. updateExercises swaps in a copied list, and because
 * getItemPosition always answers POSITION_NONE, the pager then rebuilds every page.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.ExercisePhoto;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

import content.ContentUrlProvider;

/**
 * Adapter for ViewPager which contains full size exercise photos
 */
public class BradeTixViewPagerAdapter extends PagerAdapter {

	/**
	 * Rebound on every instantiateItem, so after several pages are created it points at the image
	 * of the latest one.
	 */
	@BindView(R.id.pager_item_image)
	PhotoView pagerItemImage;

	private Context context;
	private List<ExercisePhoto> exercises;
	private String mediaPrefix;

	public BradeTixViewPagerAdapter(Context context, List<ExercisePhoto> exercises) {
		this.context = context;
		this.exercises = exercises;
		// Read once here and reused in the URL of every page.
		this.mediaPrefix = ContentUrlProvider.getMediaPrefix(context);
	}

	@Override
	@NonNull
	public Object instantiateItem(ViewGroup container, int position) {
		// Throws IndexOutOfBoundsException for a position outside the list; the pager asks only
		// for positions below getCount.
		ExercisePhoto exercisePhoto = exercises.get(position);

		View layout = LayoutInflater.from(context).inflate(R.layout.full_exercise_pager_item, container, false);

		// Creates a new binding for each page and overwrites pagerItemImage; the returned Unbinder
		// is ignored.
		ButterKnife.bind(this, layout);
		PhotoView pageImage = pagerItemImage;

		// The URL is a fixed base, then the media prefix, the photo name and ".jpg".
		ImageLoader.getInstance().displayImage("https://cdn.example/content/workout/" + mediaPrefix + exercisePhoto.getPhotoName() + ".jpg", pagerItemImage, DisplayOptions.createDefaultOptions(),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// Fall back to the photo bundled in the assets
						String assetUri = "assets://photos/" + exercisePhoto.getPhotoName() + ".jpg";

						// Uses the image view captured for this page, so the fallback stays
						// on this page even if another page was instantiated meanwhile.
						ImageLoader.getInstance().displayImage(assetUri, pageImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

		// The page must be attached before it is returned; destroyItem later removes this same
		// view object.
		container.addView(layout);

		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	public ExercisePhoto getExercise(int position) {
		return exercises.get(position);
	}

	public void updateExercises(List<ExercisePhoto> photos) {
		// Copying means later changes to the caller's list do not reach the adapter until the next
		// update.
		exercises = new ArrayList<>(photos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return exercises.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Answering POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
		// all pages, so new lists and refreshed photos show up.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
