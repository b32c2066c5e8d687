/*
 * Connects a BasicListAdapter.BasicPlayerViewHolder to the views of its card layout. The
 * constructor looks up each required view by id in source, checks its type and stores it in the
 * matching holder field. unbind later sets every one of those fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this class by the holder's name, so the
 * fields are filled before that constructor goes on to configure the progress bar. One instance
 * serves one holder and can be unbound only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import butterknife.internal.Utils;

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
 * This is the Unbinder that ButterKnife.bind returns. The holder's constructor ignores that return
 * value.
 */
public class BasicListAdapter$BasicPlayerViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private BasicListAdapter.BasicPlayerViewHolder target;

    /**
     * source is the card's root view; the holder passes its itemView here.
     */
    public BasicListAdapter$BasicPlayerViewHolder_ViewBinding(BasicListAdapter.BasicPlayerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if source has no view with that id or the view
        // is not of the requested class, and the quoted text names the holder field in that
        // message. A layout change that drops or retypes one of these views therefore fails when
        // the holder is created, not later when a card is bound.
        target.wallName = Utils.findRequiredViewAsType(source, R.id.titleWorkout, "field 'wallName'", TextView.class);
        target.iconPost = Utils.findRequiredViewAsType(source, R.id.postIcon, "field 'iconPost'", ImageView.class);
        target.ckalWork = Utils.findRequiredViewAsType(source, R.id.ckalWork, "field 'ckalWork'", TextView.class);
        target.countExercise = Utils.findRequiredViewAsType(source, R.id.countExercise, "field 'countExercise'", TextView.class);
        target.durationWork = Utils.findRequiredViewAsType(source, R.id.durationWork, "field 'durationWork'", TextView.class);
        target.contentVideoPhoto = Utils.findRequiredViewAsType(source, R.id.contentVideoPhoto, "field 'contentVideoPhoto'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.timePublish = Utils.findRequiredViewAsType(source, R.id.timePublish, "field 'timePublish'", TextView.class);
        target.statusWork = Utils.findRequiredViewAsType(source, R.id.statusWork, "field 'statusWork'", TextView.class);
        // Field names and ids need not match: the CardView field cardView comes from
        // fb_item_container, and wallName comes from titleWorkout.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.fb_item_container, "field 'cardView'", CardView.class);
        target.coverPhoto = Utils.findRequiredViewAsType(source, R.id.coverPhoto, "field 'coverPhoto'", ImageView.class);
        // These are the download button, progress ring, ring container, info text and delete
        // button. updateDownloadState and the download callbacks show, hide and update them.
        target.downloadInQueue = Utils.findRequiredViewAsType(source, R.id.downloadInQueue, "field 'downloadInQueue'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
        target.containerProgress = Utils.findRequiredViewAsType(source, R.id.containerProgress, "field 'containerProgress'", RelativeLayout.class);
        target.infoDownload = Utils.findRequiredViewAsType(source, R.id.infoDownload, "field 'infoDownload'", TextView.class);
        target.actionDelete = Utils.findRequiredViewAsType(source, R.id.actionDelete, "field 'actionDelete'", Button.class);
        target.deleteContanier = Utils.findRequiredViewAsType(source, R.id.deleteContanier, "field 'deleteContanier'", RelativeLayout.class);
        // progress_work holds the completion block, with its status text and done image.
        // focus_work holds the description block. The adapter shows or hides both on every bind.
        target.progressWork = Utils.findRequiredViewAsType(source, R.id.progress_work, "field 'progressWork'", ConstraintLayout.class);
        target.imageDone = Utils.findRequiredViewAsType(source, R.id.imageDone, "field 'imageDone'", ImageView.class);
        target.focusWorkContainer = Utils.findRequiredViewAsType(source, R.id.focus_work, "field 'focusWorkContainer'", ConstraintLayout.class);
        target.focusText = Utils.findRequiredViewAsType(source, R.id.focusText, "field 'focusText'", TextView.class);
        // The muscle images follow. The adapter resets each overlay's alpha on every bind and
        // tints the body image grey.
        target.modelLayout = Utils.findRequiredViewAsType(source, R.id.plan_model_layout, "field 'modelLayout'", RelativeLayout.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        target.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        target.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        target.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        target.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        target.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        target.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
        // The PlayerView is what the holder's getPlayerView returns to the Toro container.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets this.target be cleared before the fields are
        // nulled through the local.
        BasicListAdapter.BasicPlayerViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to its views, so the holder by itself
        // no longer keeps the card's layout reachable.
        target.wallName = null;
        target.iconPost = null;
        target.ckalWork = null;
        target.countExercise = null;
        target.durationWork = null;
        target.contentVideoPhoto = null;
        target.userName = null;
        target.timePublish = null;
        target.statusWork = null;
        target.cardView = null;
        target.coverPhoto = null;
        target.downloadInQueue = null;
        target.progressBar = null;
        target.containerProgress = null;
        target.infoDownload = null;
        target.actionDelete = null;
        target.deleteContanier = null;
        target.progressWork = null;
        target.imageDone = null;
        target.focusWorkContainer = null;
        target.focusText = null;
        target.modelLayout = null;
        target.imageViewBack = null;
        target.imageViewBiceps = null;
        target.imageViewBody = null;
        target.imageViewCalfs = null;
        target.imageViewChest = null;
        target.imageViewForearms = null;
        target.imageViewGlutes = null;
        target.imageViewHamstrings = null;
        target.imageViewLowerAbdominals = null;
        target.imageViewLowerBack = null;
        target.imageViewObliques = null;
        target.imageViewQuadriceps = null;
        target.imageViewShoulders = null;
        target.imageViewTriceps = null;
        target.imageViewUpperAbdominals = null;
        target.playerView = null;
    }
}
