/*
 * Each pager page shows the exercise at its position and a preview of the one after it. Names come
 * from LocalizedStrings keys built from exercise ids, and the preview image is fetched from a
 * remote URL, with a bundled asset as the fallback. The last page shows the workout-done string
 * instead of a preview. Pages are added to and removed from the container directly, and the
 * inflated view itself is the page key.
 */
package workout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import content.ContentUrlProvider;
import app.fonts.FontLoader;
import model.Exercise;
import localization.LocalizedStrings;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralvodor.sevenminutes.sevenminutes.R;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.List;

/**
 * Адаптер для отображения текущего и слудщего упражнения в блоке упражнений на активити тренировки.
 */
public class ExercisePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Exercise> exercises;
    private Typeface typeface;
    /**
     * Inserted between the fixed remote prefix and the video name when the preview URL is built.
     */
    private String imageBaseUrl;

    public ExercisePagerAdapter(Context context, List<Exercise> exercises) {
        this.context = context;
        this.exercises = exercises;
        imageBaseUrl = ContentUrlProvider.getBaseUrl(context);
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The typeface is reloaded for every page and kept in the field only until the next
        // instantiateItem call.
        typeface = FontLoader.loadBebasNeueBold(context);

        View view = LayoutInflater.from(context).inflate(R.layout.fragment2_viewpager_item, container, false);
        TextView currentText = (TextView) view.findViewById(R.id.curent_exercise);
        TextView nextText = (TextView) view.findViewById(R.id.next_exercise);
        final ImageView nextImage = (ImageView) view.findViewById(R.id.image_next_exercise);
        nextText.setTypeface(typeface);
        currentText.setTypeface(typeface);

        Exercise exercise = exercises.get(position);
        // Both labels use the key "exercise_" plus the exercise id, so exercise 3 looks up
        // exercise_3.
        currentText.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));

        // Only the final position has no successor: with five exercises, position 4 gives 4 + 1 ==
        // 5 and takes the else branch.
        if (position + 1 != exercises.size()) {
            final Exercise nextExercise = exercises.get(position + 1);
            nextText.setText(LocalizedStrings.getString(context, "exercise_" + nextExercise.getId()));

            ImageLoader.getInstance().displayImage("https://content.example/media/workout/"+ imageBaseUrl +nextExercise.getVideoName() + ".jpg", nextImage,
                    DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On any remote failure the same image is loaded from the bundled
                    // photos/<videoName>.jpg asset with the shared fade-in listener.
                    String loadUrl = "assets://"+ "photos" +"/"+ nextExercise.getVideoName()+".jpg";
                    ImageLoader.getInstance().displayImage(loadUrl, nextImage,DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        } else {
            nextText.setText(context.getResources().getString(R.string.workout_done));
        }
        container.addView(view);

        // Returning the view itself lets isViewFromObject match pages by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the layout's root to be a RelativeLayout; any other root type makes
        // removal throw ClassCastException.
        container.removeView((RelativeLayout) object);
    }
}
