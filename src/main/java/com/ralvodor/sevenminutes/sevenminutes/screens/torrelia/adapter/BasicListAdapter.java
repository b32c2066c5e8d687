/*
 * Shows workouts as cards in a RecyclerView and drives the caching of each workout's exercise
 * videos. onBindViewHolder fills a card with calories, counts, cover image, muscle overlays,
 * completion state and a description. It then reads the workout's download status from the
 * VideoCacheManager and wires the open, download, cancel and delete clicks. The manager is built
 * with this adapter as its DownloadListener, so its callbacks come back to the methods at the end
 * of this class, which find the visible card through the Container by adapter position and refresh
 * it. The list position stored as each card's tag links the click handlers back to the workout
 * list.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;
import app.ui.progress.ProgressHelper;
import app.videocache.VideoCacheManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;

import app.media2.CacheDataSourceFactory;
import app.media2.Listeners;

import im.ene.toro.widget.Container;
import im.ene.toro.widget.PressablePlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.media.PlaybackInfo;

import com.nostra13.universalimageloader.core.ImageLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.HashMap;

import download.DownloadListener;

import app.model.VideoTask;

import context.ContextHolder;

import ui.focus.FocusCallback;

import workout2.Workout;
import workout2.WorkoutFocus;
import workout2.WorkoutMuscle;
import workout2.WorkoutStep;

public class BasicListAdapter extends RecyclerView.Adapter<BasicListAdapter.BasicPlayerViewHolder> implements DownloadListener {

    private static CacheDataSourceFactory downloadConfig = new CacheDataSourceFactory.Builder().setListener(Listeners.DEFAULT).build();

    /**
     * The adapter's own copy of the workouts. Positions in this list are the card tags, the
     * positions given to download tasks and the index passed to the delete callback.
     */
    private ArrayList<Workout> workouts;
    private Context context;
    private FocusCallback callback;
    private VideoCacheManager downloader;
    /**
     * Used to find the on-screen holder for a position when a download callback arrives. The
     * callbacks check for a null holder, which is what a row that is not laid out gives.
     */
    private Container container;
    private ContextHolder storage;

    public BasicListAdapter(PressablePlayerSelector toro, ArrayList<Workout> workouts,
                            Context context, FocusCallback callback, Container container){

        // Copying the list keeps clearAll and addWorkout from changing the caller's list.
        this.workouts = new ArrayList<>(workouts);
        this.context = context;
        this.callback = callback;
        this.container = container;

        // Passing this as the listener sends the manager's download callbacks to this adapter's
        // DownloadListener methods.
        this.downloader = new VideoCacheManager(context, this);
        this.storage = new ContextHolder(context);
    }

    /**
     * Builds the card's focus text. With difficulty "Easy" and focuses A and B it gives "Workout
     * level: Easy\nFocus on: A, B". With an empty difficulty the names are joined without the
     * "Focus on: " label. With a null difficulty the focuses are skipped, so the result can be
     * empty.
     */
    private String buildDescription(Workout workout) {
        StringBuilder description = new StringBuilder();

        if (workout.getDifficulty() != null && workout.getDifficulty().length() > 0) {
            description.append("Workout level: ");
            description.append(workout.getDifficulty());
            description.append("\n");
        }

        if (workout.getDifficulty() != null && !workout.getFocuses().isEmpty()) {
            if (description.length() > 0) {
                description.append("Focus on: ");
            }
            for (int i = 0; i< workout.getFocuses().size(); i++) {
                description.append(((WorkoutFocus) workout.getFocuses().get(i)).getName());
                // The separator goes only between names, never after the last one.
                if (i+1 < workout.getFocuses().size()) {
                    description.append(", ");
                }
            }
        }


        return description.toString();
    }

    /**
     * Makes one VideoTask per distinct exercise of the workout at position. Each task carries the
     * exercise's video URL, a file name guessed from that URL, the step and workout ids, its
     * index, the total count and the adapter position.
     */
    private ArrayList<VideoTask> buildDownloadItems(int position) {
        ArrayList<VideoTask> downloadItems = new ArrayList<>();

        // Steps that share an exercise id collapse to one task. For example, steps on exercises X,
        // Y, X yield two tasks, each with a total count of 2.
        ArrayList<WorkoutStep> exercises = new ArrayList<>(this.removeDuplicates(workouts.get(position).getExercises()));
        Workout workout = workouts.get(position);

        int i = 0;

        for (WorkoutStep step : exercises) {

            String fileName = URLUtil.guessFileName(step.getExercise().getVideoUrl(), null, null);
            VideoTask downloadItem = new VideoTask();
            downloadItem.setFileName(fileName);
            downloadItem.setUrl(step.getExercise().getVideoUrl());
            downloadItem.setStepId(step.getId());
            downloadItem.setWorkoutId(workout.getId());
            // Every task carries the deduplicated count, and index runs from 0 to count-1 in the
            // order the map returns the steps.
            downloadItem.setTotalCount(exercises.size());
            downloadItem.setIndex(i);
            downloadItem.setWorkoutPosition(position);
            downloadItems.add(downloadItem);

            i++;
        }

        return downloadItems;
    }

    /**
     * Keys steps by exercise id, so a later step with the same id replaces the earlier one. The
     * result follows HashMap iteration order, not the order of the steps.
     */
    private ArrayList<WorkoutStep> removeDuplicates(ArrayList<WorkoutStep> steps) {
        HashMap hm = new HashMap();
        for (WorkoutStep item: steps) {
            hm.put(item.getExercise().getId(), item);
        }

        return new ArrayList<>(hm.values());
    }

    /**
     * Sets a card's download controls from the manager's status code for the workout. Codes 1 and
     * 4 show the progress ring, at the task size and at 0 respectively, and hide the download
     * button. Code 2 shows the completed icon, the size text and the delete container. Code 5
     * shows the cloud icon and clears the info text. Codes 0 and 3 only hide the delete container,
     * and any other code changes nothing.
     */
    private void updateDownloadState(String workoutId, BasicPlayerViewHolder holder) {
        int statusDownload = this.downloader.getStatusCode(workoutId);

        switch (statusDownload) {
            case 3:
                holder.deleteContanier.setVisibility(View.GONE);
            break;
            case 1:
                holder.infoDownload.setVisibility(View.VISIBLE);
                holder.containerProgress.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(this.downloader.getTaskSize(workoutId));
                holder.downloadInQueue.setVisibility(View.INVISIBLE);
                holder.deleteContanier.setVisibility(View.GONE);
                break;
            case 2:
                holder.containerProgress.setVisibility(View.INVISIBLE);
                holder.downloadInQueue.setVisibility(View.VISIBLE);
                holder.downloadInQueue.setBackground(this.context.getResources().getDrawable(R.drawable.ic_completedownload));
                holder.infoDownload.setText(this.downloader.getSizeText(workoutId));
                holder.infoDownload.setVisibility(View.VISIBLE);
                holder.deleteContanier.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.deleteContanier.setVisibility(View.GONE);
                break;
            case 5:
                holder.containerProgress.setVisibility(View.INVISIBLE);
                holder.downloadInQueue.setBackground(this.context.getResources().getDrawable(R.drawable.ic_clouddownload));
                holder.downloadInQueue.setVisibility(View.VISIBLE);
                holder.infoDownload.setVisibility(View.INVISIBLE);
                holder.deleteContanier.setVisibility(View.GONE);
                holder.infoDownload.setText("");
                break;
            case 4:
                holder.containerProgress.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.downloadInQueue.setVisibility(View.INVISIBLE);
                holder.infoDownload.setText("");
                holder.deleteContanier.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    /**
     * status is the code read when the card was bound, not the current one. For any code other
     * than 2, the workout's tasks are enqueued and the card is rebound, and that rebind reads the
     * new status.
     */
    private void onDownloadClick(int status, BasicPlayerViewHolder playerViewHolder, View view) {
        if (status != 2) {
            // The tag holds the position set in onBindViewHolder, boxed as an Integer and unboxed
            // here by the cast.
            this.downloader.enqueue(this.buildDownloadItems((int)playerViewHolder.itemView.getTag()));
            this.notifyItemChanged((int)playerViewHolder.itemView.getTag());
        }
    }

    /**
     * Passes the workout at the card's tagged position to the callback.
     */
    private void onItemClick(BasicPlayerViewHolder playerViewHolder, View v) {
        this.callback.onWorkoutUpdated(this.workouts.get((int) playerViewHolder.itemView.getTag()));
    }

    private void onDeleteClick(int position, View v) {
        this.callback.onStatusUpdated(position);
    }

    /**
     * Cancels the workout's tasks, then rebinds the card at once unless its bind-time status was
     * 1.
     */
    private void onProgressClick(String workoutId, int status, int position, View v) {
        this.downloader.cancelTask(workoutId);
        if (status != 1) {
            this.notifyItemChanged(position);
        }
    }

    /**
     * Empties only the adapter's own list, then redraws everything; the caller's list is untouched
     * because the constructor copied it.
     */
    public void clearAll() {
        this.workouts.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BasicPlayerViewHolder holder, final int position) {
        holder.setVideoUri(workouts.get(position).getVideo());

        final Workout workout = workouts.get(position);
        // The cover comes from getImage when it is set and from getVideoCover otherwise.
        if (workout.getImage() == null) {
            ImageLoader.getInstance().displayImage(workout.getVideoCover(), holder.coverPhoto, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
        } else {
            ImageLoader.getInstance().displayImage(workout.getImage(), holder.coverPhoto, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
        }

        // вставляем имя тренировки
        holder.wallName.setText(workout.getName());
        // вставляем количество сожженных каллорий
        holder.ckalWork.setText(String.format("%s kcal",Integer.valueOf(Math.round(workout.getCalories()))));
        // вставляем количество упражнений в тренировке
        holder.countExercise.setText(String.format("%s exercises", workout.getTotalExercises()));
        // вставляем время проведения тренировки
        holder.durationWork.setText(String.format("%s min", (int) (workout.getDuration()/60)));
        // устанавливаем имя тренировки
        holder.userName.setText(workout.getName());
        // The typeface is loaded again on every bind, and only userName gets it.
        holder.userName.setTypeface(FontLoader.loadBebasNeueBold(this.context));

        ImageLoader.getInstance().displayImage("assets://photos/vg.jpg", holder.iconPost, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());

        // Every overlay is reset to 0.1 first because holders are recycled. Without this, a card
        // would keep the muscle alphas of the workout it showed before.
        for (ImageView overlay : new ImageView[]{holder.imageViewUpperAbdominals, holder.imageViewLowerAbdominals,
                holder.imageViewObliques, holder.imageViewBack, holder.imageViewLowerBack, holder.imageViewChest,
                holder.imageViewHamstrings, holder.imageViewQuadriceps, holder.imageViewGlutes, holder.imageViewShoulders,
                holder.imageViewTriceps, holder.imageViewCalfs, holder.imageViewForearms, holder.imageViewBiceps}) {
            overlay.setAlpha(0.1f);
        }

        //проверяем если в этой тренировке имеются характиристики мышечных групп
        if (workout.getMuscles() != null) {
            // Null and empty muscle lists both leave every overlay at the 0.1 set above.
            if (workout.getMuscles().size() > 0) {
                for (int i = 0; i < workout.getMuscles().size(); i++) {
                    WorkoutMuscle muscle = (WorkoutMuscle) workout.getMuscles().get(i);

                    float alpha = muscle.getAlpha();
                    // Alpha is clamped to a minimum of 0.1 so every listed muscle stays faintly
                    // visible; muscles not listed stay at the same minimum set above.
                    if (alpha == 0 || alpha < 0.1f) {
                        alpha = 0.1f;
                    }

                    // Muscle codes 1 to 14 each select one overlay, and a code outside that range
                    // is ignored. When a code repeats, the later entry's alpha wins.
                    switch (muscle.getMuscle()) {
                        case 1:
                            holder.imageViewUpperAbdominals.setAlpha(alpha);
                            break;
                        case 2:
                            holder.imageViewLowerAbdominals.setAlpha(alpha);
                            break;
                        case 3:
                            holder.imageViewObliques.setAlpha(alpha);
                            break;
                        case 4:
                            holder.imageViewBack.setAlpha(alpha);
                            break;
                        case 5:
                            holder.imageViewLowerBack.setAlpha(alpha);
                            break;
                        case 6:
                            holder.imageViewChest.setAlpha(alpha);
                            break;
                        case 7:
                            holder.imageViewHamstrings.setAlpha(alpha);
                            break;
                        case 8:
                            holder.imageViewQuadriceps.setAlpha(alpha);
                            break;
                        case 9:
                            holder.imageViewGlutes.setAlpha(alpha);
                            break;
                        case 10:
                            holder.imageViewShoulders.setAlpha(alpha);
                            break;
                        case 11:
                            holder.imageViewTriceps.setAlpha(alpha);
                            break;
                        case 12:
                            holder.imageViewCalfs.setAlpha(alpha);
                            break;
                        case 13:
                            holder.imageViewForearms.setAlpha(alpha);
                            break;
                        case 14:
                            holder.imageViewBiceps.setAlpha(alpha);
                            break;
                    }
                }
            }
        }


        // Tints the body outline grey on each bind. A failure inside the try is swallowed and
        // leaves the outline as it was.
        try {
            int color = Color.parseColor("#7C7C7C");
            holder.imageViewBody.setColorFilter(color);
        } catch (Exception e) {

        }

        // The id and status are read once here and captured by the click lambdas below, so those
        // handlers see the status as it was at this bind.
        String workoutTmpId = this.workouts.get(position).getId();

        int statusDownload = this.downloader.getStatusCode(workoutTmpId);

        holder.itemView.setOnClickListener((v)-> onItemClick(holder, v));
        // The tag stores this bind's position; the open and download handlers read it back from
        // the view instead of capturing it.
        holder.itemView.setTag(position);
        holder.progressBar.setTag(holder.itemView.getTag());
        holder.downloadInQueue.setOnClickListener((v)-> onDownloadClick(statusDownload, holder, v));
        this.updateDownloadState(workoutTmpId, holder);
        // Delete only reports the bound position to the callback; the adapter's list is not
        // changed here.
        holder.actionDelete.setOnClickListener((v)-> this.onDeleteClick(position, v));
        holder.containerProgress.setOnClickListener((v)-> this.onProgressClick(workoutTmpId, statusDownload, position, v));

        // Completion has three states. Null hides the progress block and clears the text. True
        // shows the done text and image. False shows the skipped text and hides the image.
        Boolean status = workout.getCompletion();
        if (status != null) {
            holder.progressWork.setVisibility(View.VISIBLE);
            holder.statusWork.setText(status ? context.getString(R.string.done_w) : context.getString(R.string.skiped));
            holder.imageDone.setVisibility(status ? View.VISIBLE : View.GONE);
        } else {
            holder.progressWork.setVisibility(View.GONE);


            holder.statusWork.setText("");
        }

        // An empty description makes the focus block INVISIBLE, so it still takes its space in the
        // layout.
        String description = buildDescription(workout);
        if (description.length() > 0) {
            holder.focusWorkContainer.setVisibility(View.VISIBLE);
            holder.focusText.setText(description);
        } else {
            holder.focusWorkContainer.setVisibility(View.INVISIBLE);
            holder.focusText.setText("");
        }
    }

    @Override
    public BasicPlayerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The selector argument is passed as null, and the holder's constructor does not use it.
        return new BasicPlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_toro_new, parent, false), null);
    }

    public void startDownload(int workoutPosition) {

        String workoutTmpId = this.workouts.get(workoutPosition).getId();
        ArrayList<VideoTask> buildDownloadItems = this.buildDownloadItems(workoutPosition);
        ArrayList<String> buildUrls = new ArrayList<>();
        for (VideoTask downloadItem : buildDownloadItems) {
            buildUrls.add(downloadItem.getFileUri().replace("file:///", "/"));
        }

        this.downloader.deleteTask(workoutTmpId, buildUrls);
    }

    /**
     * The wall's name for startDownload: removes the cached videos of the workout at position.
     */
    public void removeItem(int workoutPosition) {
        startDownload(workoutPosition);
    }

    /**
     * Alias for clearAll.
     */
    public void clearItems() {
        clearAll();
    }

    /**
     * Alias for addWorkout.
     */
    public void addItem(Workout workout) {
        addWorkout(workout);
    }

    public void addWorkout(Workout workout) {
        this.workouts.add(workout);
        // The new workout goes at the end, so only that last position is announced as inserted.
        this.notifyItemInserted(this.workouts.size() - 1);
    }

    /**
     * Card holder that also implements the ToroPlayer contract; the playback methods here do
     * nothing and always report not playing.
     */
    public class BasicPlayerViewHolder extends RecyclerView.ViewHolder implements ToroPlayer {

        @BindView(R.id.titleWorkout) public TextView wallName;
        @BindView(R.id.postIcon) public ImageView iconPost;
        @BindView(R.id.ckalWork) public TextView ckalWork;
        @BindView(R.id.countExercise) public TextView countExercise;
        @BindView(R.id.durationWork) public TextView durationWork;
        @BindView(R.id.contentVideoPhoto) public RelativeLayout contentVideoPhoto;
        @BindView(R.id.userName) public TextView userName;
        @BindView(R.id.timePublish) public TextView timePublish;
        @BindView(R.id.statusWork) public TextView statusWork;
        @BindView(R.id.fb_item_container) public CardView cardView;
        @BindView(R.id.coverPhoto) public ImageView coverPhoto;
        @BindView(R.id.downloadInQueue) public Button downloadInQueue;
        @BindView(R.id.progressBar) public CircleProgressBar progressBar;
        @BindView(R.id.containerProgress) public RelativeLayout containerProgress;
        @BindView(R.id.infoDownload) public TextView infoDownload;
        @BindView(R.id.actionDelete) public Button actionDelete;
        /**
         * These fields are package-private while the others are public; the ViewBinding class in
         * this package assigns all of them.
         */
        @BindView(R.id.deleteContanier) RelativeLayout deleteContanier;
        @BindView(R.id.progress_work) ConstraintLayout progressWork;
        @BindView(R.id.imageDone) ImageView imageDone;
        @BindView(R.id.focus_work) ConstraintLayout focusWorkContainer;
        @BindView(R.id.focusText) TextView focusText;
        @BindView(R.id.player) PlayerView playerView;
        @BindView(R.id.plan_model_layout) public RelativeLayout modelLayout;

        @BindView(R.id.back)  public ImageView imageViewBack;
        @BindView(R.id.biceps)  public ImageView imageViewBiceps;
        @BindView(R.id.body)  public ImageView imageViewBody;
        @BindView(R.id.calfs)  public ImageView imageViewCalfs;
        @BindView(R.id.chest)  public ImageView imageViewChest;
        @BindView(R.id.forearms)  public ImageView imageViewForearms;
        @BindView(R.id.glutes)  public ImageView imageViewGlutes;
        @BindView(R.id.hamstrings)  public ImageView imageViewHamstrings;
        @BindView(R.id.lowerabdominals)  public ImageView imageViewLowerAbdominals;
        @BindView(R.id.lowerback)  public ImageView imageViewLowerBack;
        @BindView(R.id.obliques)  public ImageView imageViewObliques;
        @BindView(R.id.quadriceps)  public ImageView imageViewQuadriceps;
        @BindView(R.id.shoulders)  public ImageView imageViewShoulders;
        @BindView(R.id.triceps)  public ImageView imageViewTriceps;
        @BindView(R.id.upperabdominals)  public ImageView imageViewUpperAbdominals;


        Uri videoUri;

        public BasicPlayerViewHolder(
                View itemView, PressablePlayerSelector toro) {
            // As an inner class, the holder reads its colours through the enclosing adapter's
            // context, so only an adapter instance can create it.
            super(itemView);
            // bind must run before the progress bar is configured, since progressBar stays null
            // until the binding assigns it.
            ButterKnife.bind(this, itemView);

            // The ring's start angle, round ends and both colours are set once per holder, so a
            // rebind only changes its progress value.
            this.progressBar.setStartPositionInDegrees(-90);
            this.progressBar.setRoundEdgeProgress(true);
            this.progressBar.setBackgroundColor(BasicListAdapter.this.context.getResources().getColor(R.color.grey_progress_bar));
            this.progressBar.setProgressColor(BasicListAdapter.this.context.getResources().getColor(R.color.general_green));
            this.progressBar.animate();
        }

        void setVideoUri(String manifestFileName) {
            this.videoUri = Uri.parse("");


            if(manifestFileName != null) {
                this.videoUri = Uri.parse("");
            }
        }

        @Override
        public View getPlayerView() {
            return playerView;
        }

        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            return new PlaybackInfo();
        }

        @Override
        public void initialize(Container container, PlaybackInfo playbackInfo) {
            return;
        }

        @Override
        public int getPlayerOrder() {
            // The order is the holder's current adapter position, which can be NO_POSITION (-1)
            // while the holder has none.
            return getAdapterPosition();
        }

        @Override
        public void play() {

        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public void pause() {

        }

        @Override
        public void release() {

        }

        @Override
        public boolean wantsToPlay() {
            // Reports true when the ToroUtil.visibleAreaOffset measure against the parent is at least 0.7.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.7;
        }
    }

    @Override
    public int getItemCount() {
        return this.workouts.size();
    }

    @Override
    public void onDownloadComplete(int tag) {
        // tag is used as an adapter position. A row that is not on screen gives no holder, and
        // then nothing is refreshed here.
        BasicPlayerViewHolder holder = (BasicPlayerViewHolder) container.findViewHolderForAdapterPosition(tag);
        if (holder != null) {
            // Setting the icon before notifyItemChanged shows it at once. The rebind then sets the
            // controls again from the manager's status.
            holder.downloadInQueue.setBackground(this.context.getResources().getDrawable(R.drawable.ic_completedownload));
            this.notifyItemChanged(tag);
        }
    }

    @Override
    public void onDownloadProgress(int tag, int total_count, int current_index, String progress_message) {
        BasicPlayerViewHolder holder = (BasicPlayerViewHolder) container.findViewHolderForAdapterPosition(tag);

        if (holder != null) {

            // A report that finds the ring hidden shows it and triggers a rebind. While the ring
            // is visible, reports only update the ring and the message in place.
            if (holder.containerProgress.getVisibility() == View.INVISIBLE) {
                holder.containerProgress.setVisibility(View.VISIBLE);
                this.notifyItemChanged(tag);
            }

            if (holder.infoDownload.getVisibility() == View.INVISIBLE) {
                holder.infoDownload.setVisibility(View.VISIBLE);
            }


            // ProgressHelper sets the ring from the task list's total count and current index.
            ProgressHelper.applyProgressDefault(holder.progressBar, total_count, current_index);
            holder.infoDownload.setText(progress_message);
        }
    }

    @Override
    public void onDownloadUpdated(int video_index) {
        // The index goes straight to notifyItemChanged, so it is treated as an adapter position.
        this.notifyItemChanged(video_index);
    }

    @Override
    public void onDownloadMessage(int video_index, String message) {
        BasicPlayerViewHolder holder = (BasicPlayerViewHolder) container.findViewHolderForAdapterPosition(video_index);
    }
}
