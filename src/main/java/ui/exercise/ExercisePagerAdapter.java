/*
 * Builds one ViewPager page per exercise. Each page shows that exercise's name plus the name and
 * picture of the following exercise, and the last page wraps around to the first. Names come from
 * localized strings keyed by "exercise_" plus the exercise id. The picture is first requested from
 * a remote URL made of a fixed base, a context-dependent path prefix and the image name; if that
 * load fails, the listener retries from a bundled asset with the same name. instantiateItem adds
 * each page to the container and destroyItem removes it, with the page's root view serving as its
 * key object.
 */
package ui.exercise;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fonts.FontLoader;

import model.Exercise;

import com.ralvodor.sevenminutes.sevenminutes.R;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.List;

import localization.LocalizedStrings;

import content.ContentUrlProvider;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ExercisePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private List<Exercise> exercises;
    private Context context;
    private String imageUrlPrefix;
    private Typeface typeface;

    public ExercisePagerAdapter(Context context, List<Exercise> listExercises){
        this.context = context;
        this.exercises = listExercises;
        // Computed once per adapter and reused for every page's remote image URL.
        imageUrlPrefix = ContentUrlProvider.getPathPrefix(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which instantiateItem both adds and returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The font is loaded again for every page and stored in a field shared by all pages.
        typeface = FontLoader.loadBebasNeueBold(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment2_viewpager_item, container, false);
        TextView currentExerciseTextView = (TextView) itemView.findViewById(R.id.curent_exercise);
        TextView nextExerciseTextView = (TextView) itemView.findViewById(R.id.next_exercise);
        final ImageView nextExerciseImage = (ImageView) itemView.findViewById(R.id.image_next_exercise);
        nextExerciseTextView.setTypeface(typeface);
        currentExerciseTextView.setTypeface(typeface);
        // position must lie between 0 and size-1, otherwise get throws.
        Exercise exercise = exercises.get(position);
        currentExerciseTextView.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
        // With 7 exercises, position 3 shows index 4 as the next exercise, while position 6 is the
        // last page and falls to the else branch.
        if ((position + 1) != exercises.size()) {
            final Exercise nextExercise = exercises.get(position + 1);
            nextExerciseTextView.setText(LocalizedStrings.getString(context, "exercise_" + nextExercise.getId()));
            // Only a failure needs handling here; on success, the image loader has already put the
            // image into nextExerciseImage.
            ImageLoader.getInstance().displayImage("https://content.example/app_content/workout/" + imageUrlPrefix + nextExercise.getImageName() + ".jpg", nextExerciseImage, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The fallback loads the same image name from assets with a fade-in listener,
                    // and nothing further is tried if that load also fails.
                    String uri = "assets://photos/" + nextExercise.getImageName() + ".jpg";
                    ImageLoader.getInstance().displayImage(uri, nextExerciseImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // Wraps to the first exercise. With a single exercise, position 0 lands here and shows
            // the same exercise as both current and next.
            final Exercise nextExercise = exercises.get(0);
            nextExerciseTextView.setText(LocalizedStrings.getString(context, "exercise_" + nextExercise.getId()));
            ImageLoader.getInstance().displayImage("https://content.example/app_content/workout/" + imageUrlPrefix + nextExercise.getImageName() + ".jpg", nextExerciseImage, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String uri = "assets://photos/" + nextExercise.getImageName() + ".jpg";
                    ImageLoader.getInstance().displayImage(uri, nextExerciseImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                }


                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // The page has to be in the container before it is returned, since isViewFromObject
        // matches that view against the returned object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the inflated page root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so instantiateItem is never asked for a position.
        return exercises.size();
    }

}
