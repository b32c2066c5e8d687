package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import a2.a_2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binding class filling every annotated field of the card holder by view id; each field must exist
 * in the layout and match the declared view type.
 */
public class BasicListAdapter$BasicPlayerViewHolder_ViewBinding implements Unbinder {
    private BasicListAdapter.BasicPlayerViewHolder target;

    public BasicListAdapter$BasicPlayerViewHolder_ViewBinding(BasicListAdapter.BasicPlayerViewHolder target, View source) {
        this.target = target;

        // The string names the field in the error raised if the view is absent or of another type.
        target.wallName = a_2.d(source, R.id.titleWorkout, "field 'wallName'", TextView.class);
        target.iconPost = a_2.d(source, R.id.postIcon, "field 'iconPost'", ImageView.class);
        target.ckalWork = a_2.d(source, R.id.ckalWork, "field 'ckalWork'", TextView.class);
        target.countExercise = a_2.d(source, R.id.countExercise, "field 'countExercise'", TextView.class);
        target.durationWork = a_2.d(source, R.id.durationWork, "field 'durationWork'", TextView.class);
        target.contentVideoPhoto = a_2.d(source, R.id.contentVideoPhoto, "field 'contentVideoPhoto'", RelativeLayout.class);
        target.userName = a_2.d(source, R.id.userName, "field 'userName'", TextView.class);
        target.timePublish = a_2.d(source, R.id.timePublish, "field 'timePublish'", TextView.class);
        target.statusWork = a_2.d(source, R.id.statusWork, "field 'statusWork'", TextView.class);
        target.cardView = a_2.d(source, R.id.fb_item_container, "field 'cardView'", CardView.class);
        target.coverPhoto = a_2.d(source, R.id.coverPhoto, "field 'coverPhoto'", ImageView.class);
        target.downloadInQueue = a_2.d(source, R.id.downloadInQueue, "field 'downloadInQueue'", Button.class);
        target.progressBar = a_2.d(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
        target.containerProgress = a_2.d(source, R.id.containerProgress, "field 'containerProgress'", RelativeLayout.class);
        target.infoDownload = a_2.d(source, R.id.infoDownload, "field 'infoDownload'", TextView.class);
        target.actionDelete = a_2.d(source, R.id.actionDelete, "field 'actionDelete'", Button.class);
        target.deleteContanier = a_2.d(source, R.id.deleteContanier, "field 'deleteContanier'", RelativeLayout.class);
        target.progressWork = a_2.d(source, R.id.progress_work, "field 'progressWork'", ConstraintLayout.class);
        target.imageDone = a_2.d(source, R.id.imageDone, "field 'imageDone'", ImageView.class);
        target.focusWorkContainer = a_2.d(source, R.id.focus_work, "field 'focusWorkContainer'", ConstraintLayout.class);
        target.focusText = a_2.d(source, R.id.focusText, "field 'focusText'", TextView.class);
        target.modelLayout = a_2.d(source, R.id.plan_model_layout, "field 'modelLayout'", RelativeLayout.class);
        target.imageViewBack = a_2.d(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        target.imageViewBiceps = a_2.d(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        // The base body image, tinted grey during bind, sits under the muscle overlays whose alpha
        // is varied.
        target.imageViewBody = a_2.d(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        target.imageViewCalfs = a_2.d(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        target.imageViewChest = a_2.d(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        target.imageViewForearms = a_2.d(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        target.imageViewGlutes = a_2.d(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        target.imageViewHamstrings = a_2.d(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        target.imageViewLowerAbdominals = a_2.d(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        target.imageViewLowerBack = a_2.d(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        target.imageViewObliques = a_2.d(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        target.imageViewQuadriceps = a_2.d(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        target.imageViewShoulders = a_2.d(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        target.imageViewTriceps = a_2.d(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        target.imageViewUpperAbdominals = a_2.d(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
        // The player view is bound last; it is what the holder returns as its playback view.
        target.playerView = a_2.d(source, R.id.player, "field 'playerView'", PlayerView.class);
    }
}
