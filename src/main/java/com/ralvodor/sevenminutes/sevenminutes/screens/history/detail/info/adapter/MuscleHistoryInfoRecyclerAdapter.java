/*
 * Shows a list of NavTarget exercises in a RecyclerView, each row with a name, a duration and a
 * photo, in one of two layouts picked by viewMode. onCreateViewHolder inflates the plain or delete
 * layout, and onBindViewHolder fills it through ItemViewHolder or DeleteItemViewHolder. Both
 * holders read the adapter's typeface, context and content settings. In delete mode, a click
 * removes the item from the list and then publishes it on deleteSubject.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;
import app.fonts.FontLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import localization.LocalizedStrings;
import app.nav.NavTarget;
import io.reactivex.subjects.PublishSubject;
import app.view.events.ViewObservables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MuscleHistoryInfoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so removeItem changes that list, while
     * setItems swaps in a copy.
     */
    private List<NavTarget> items;

    private Context context;

    /**
     * Emits each NavTarget after its row's delete click has removed it. An error from a click
     * stream is forwarded with onError, which ends the subject for every subscriber.
     */
    private PublishSubject<NavTarget> deleteSubject = PublishSubject.create();

    private Typeface typeface;

    /**
     * When true, names come from the target's own title and photos use getName() as the image URI.
     * When false, names come from localized strings and photos from a remote address built with
     * contentBaseUrl.
     */
    private boolean useLocalContent;
    private String contentBaseUrl;

    // 0 shows plain rows, any other value shows rows with a delete button
    private int viewMode = 0;

    /**
     * The font and content base URL are loaded once here, not on every row bind.
     */
    public MuscleHistoryInfoRecyclerAdapter(Context context, List<NavTarget> items, boolean useLocalContent) {
        this.context = context;
        this.items = items;
        this.useLocalContent = useLocalContent;
        this.typeface = FontLoader.loadBebasNeueBold(context);
        this.contentBaseUrl = ContentUrlProvider.getContentBaseUrl(context);
    }

    /**
     * Removes the first element equal to item and refreshes all rows. An item not in the list
     * leaves it unchanged but still causes a full refresh.
     */
    public void removeItem(NavTarget item) {
        this.items.remove(item);
        this.notifyDataSetChanged();
    }

    /**
     * Copying means later changes to the caller's list don't reach the adapter without another
     * setItems call.
     */
    public void setItems(List<NavTarget> items) {
        this.items = new ArrayList<>(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the current viewMode, so the RecyclerView pools holders of the
        // two layouts separately.
        return viewMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NavTarget navTarget = items.get(position);
        // The cast relies on the holder having been created under the same viewMode, which
        // onCreateViewHolder also uses to pick the class.
        if (viewMode == 0) {
            ((ItemViewHolder) holder).bindItem(navTarget);
        } else {
            ((DeleteItemViewHolder) holder).bindDeleteItem(navTarget);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder vh;

        if (viewMode == 0) {
            View view = inflater.inflate(R.layout.muscle_history_info_recycler_row, parent, false);
            vh = new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.muscle_history_info_recycler_row_delete, parent, false);
            // The parent goes to the holder so its click subscription can end on the parent's
            // attach events.
            vh = new DeleteItemViewHolder(view, parent);
        }

        return vh;
    }

    public PublishSubject<NavTarget> getDeleteSubject() {
        return deleteSubject;
    }

    public int getViewMode() {
        return viewMode;
    }

    /**
     * Only the flag changes here. Rows already shown keep their layout until the adapter
     * refreshes, for example through setItems.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exercise_image)
        ImageView exerciseImageView;
        @BindView(R.id.exercise_name)
        TextView exerciseNameTextView;
        @BindView(R.id.exercise_duration)
        TextView exerciseDurationTextView;

        public ItemViewHolder(final View view) {
            super(view);
            // ButterKnife must bind before setTypeface, since the text views are null until it
            // fills them.
            ButterKnife.bind(this, view);
            exerciseNameTextView.setTypeface(typeface);
            exerciseDurationTextView.setTypeface(typeface);

        }

        public void bindItem(final NavTarget navTarget) {
            // In remote mode the name is the string named exercise_ plus the key's code, so a code
            // of 12 reads the key exercise_12.
            String exerciseName = useLocalContent ?
                    navTarget.getKey().getTitle()
                    :
                    LocalizedStrings.getString(context, "exercise_" + navTarget.getKey().getCode());
            exerciseNameTextView.setText(exerciseName);
            int duration = navTarget.getKey().getDuration();
            // Durations are seconds. 90 gives 90/60 = 1 > 0, so the row shows 1 and the min
            // string. 45 gives 0, so it shows 45 and the sec string. Minutes are truncated, so 119
            // also shows 1.
            String exerciseDuration = duration / 60 > 0
                    ?
                    TimeUnit.SECONDS.toMinutes(duration)
                            + " "
                            + context.getResources().getString(R.string.min)
                    :
                    duration + " " + context.getResources().getString(R.string.sec);
            exerciseDurationTextView.setText(exerciseDuration);

            if (!useLocalContent) {
                // The address joins the fixed prefix, contentBaseUrl and the target's name with a
                // .jpg ending. Only the failure callback acts, and the others are empty.
                ImageLoader.getInstance().displayImage("https://cdn.example/content/workout/" + contentBaseUrl + navTarget.getName() + ".jpg", exerciseImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Fall back to the bundled photo when the remote image can't be loaded
                        String imageUrl = "assets://photos/" + navTarget.getName() + ".jpg";
                        ImageLoader.getInstance().displayImage(imageUrl, exerciseImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });


            } else {
                // getName() is passed straight to the loader, so in local mode it must already be
                // a URI the loader accepts.
                ImageLoader.getInstance().displayImage(navTarget.getName(), exerciseImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
            }

        }
    }


    /**
     * Same row as ItemViewHolder, plus a delete button whose clicks remove the item and report it
     * on deleteSubject.
     */
    public class DeleteItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exercise_image)
        ImageView exerciseImageView;
        @BindView(R.id.exercise_name)
        TextView exerciseNameTextView;
        @BindView(R.id.exercise_duration)
        TextView exerciseDurationTextView;
        @BindView(R.id.delete_button)
        ImageButton deleteButton;

        /**
         * Held so the click subscription made in bindDeleteItem can end when this parent emits
         * attach events.
         */
        private ViewGroup parentGroup;

         public DeleteItemViewHolder(final View view, final ViewGroup parentGroup) {
            super(view);

            this.parentGroup = parentGroup;

            ButterKnife.bind(this, view);
            exerciseNameTextView.setTypeface(typeface);
            exerciseDurationTextView.setTypeface(typeface);
        }

        public void bindDeleteItem(final NavTarget navTarget) {
            // Clicks within 500 ms of an accepted one are dropped, so a double tap deletes once.
            // Each click maps to this row's target, which doOnNext removes from the list before
            // deleteSubject receives it, so subscribers see a list that already lacks it.
            ViewObservables.clicks(deleteButton)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .takeUntil(ViewObservables.attachEvents(parentGroup))
                    .map(Object -> (returnItem(navTarget, Object)))
                    .doOnNext(item -> deleteItem(navTarget, item))
                    .subscribe(deleteSubject::onNext, deleteSubject::onError);

            // Name, duration and photo follow the same rules as in ItemViewHolder.bindItem.
            String exerciseName = useLocalContent ?
                    navTarget.getKey().getTitle()
                    :
                    LocalizedStrings.getString(context, "exercise_" + navTarget.getKey().getCode());
            exerciseNameTextView.setText(exerciseName);

            int duration = navTarget.getKey().getDuration();
            String exerciseDuration = duration / 60 > 0
                    ?
                    TimeUnit.SECONDS.toMinutes(duration)
                            + " "
                            + context.getResources().getString(R.string.min)
                    :
                    duration + " " + context.getResources().getString(R.string.sec);
            exerciseDurationTextView.setText(exerciseDuration);

            if (!useLocalContent) {
                ImageLoader.getInstance().displayImage("https://cdn.example/content/workout/" + contentBaseUrl + navTarget.getName() + ".jpg", exerciseImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Fall back to the bundled photo when the remote image can't be loaded
                        String imageUrl = "assets://photos/" + navTarget.getName() + ".jpg";
                        ImageLoader.getInstance().displayImage(imageUrl, exerciseImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });


            } else {
                ImageLoader.getInstance().displayImage(navTarget.getName(), exerciseImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
            }

        }

        /**
         * Ignores the click value and returns the target captured at bind time.
         */
        private NavTarget returnItem(NavTarget navTarget, Object v) throws Exception {
            return navTarget;
        }

        /**
         * Removes navTarget, not item, though the two are the same object because returnItem
         * passes the target through.
         */
        private void deleteItem(NavTarget navTarget, NavTarget item) throws Exception {
            removeItem(navTarget);
        }
    }
}
